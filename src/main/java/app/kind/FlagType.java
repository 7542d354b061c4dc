package app.kind;

/**
 * Common base for the flag constants, like KindType for the kinds; extending KindMapping lets them
 * be used as keys and results of the mapping.
 */
public abstract class FlagType extends KindMapping {}

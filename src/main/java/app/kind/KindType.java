/*
 * Abstract KindMapping subtype with no added members, used for the KindMapping constants.
 */
package app.kind;

public abstract class KindType extends KindMapping {}

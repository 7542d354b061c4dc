package ir.mimelin.karaproject.model;

/**
 * Error body of a self-service call, as ErrorSelfUtils decodes it. Nothing reads its content.
 */
public class ModelErrorSelf {
}

package ir.mimelin.karaproject.enumPackage;

/**
 * Display texts for server error codes: callers look a code up as a public String field of an
 * instance (getField(code).get(instance)) and show the server's own text when no field has that
 * name. The code holds no server error code, so no field is declared yet.
 */
public class ErrorSentenceEnum {

    public ErrorSentenceEnum() {
    }
}

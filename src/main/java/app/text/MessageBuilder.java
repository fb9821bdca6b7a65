package app.text;

/**
 * String joins used for table definitions and backup paths.
 */
public final class MessageBuilder {
    public static String concat(String first, String second) {
        // A null argument is joined as the text "null".
        return first + second;
    }

    /**
     * Appends the separator and the text to the builder and returns the whole.
     */
    public static String concat(StringBuilder builder, String separator, String text) {
        // The builder is changed in place, so each call appends again.
        return builder.append(separator).append(text).toString();
    }
}

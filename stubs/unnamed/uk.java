// Replacement for Kotlin's Iterable.joinToString; a null prefix, postfix or transform is the default.
package unnamed;

import java.util.function.Function;

public final class uk {
    private uk() {}

    public static String r0(Iterable<?> items, CharSequence separator, CharSequence prefix,
                            CharSequence postfix, Function<Object, CharSequence> transform, int defaults) {
        StringBuilder out = new StringBuilder(prefix != null ? prefix : "");
        String sep = "";
        for (Object item : items) {
            out.append(sep).append(transform != null ? transform.apply(item) : String.valueOf(item));
            sep = separator.toString();
        }
        return out.append(postfix != null ? postfix : "").toString();
    }
}

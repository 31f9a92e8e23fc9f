package com.taltalia.eye.publico.common;

import android.text.InputFilter;
import android.widget.EditText;

import com.taltalia.eye.publico.widget.InputView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Input filters and format checks for the app's input fields.
 */
public class InputCheckHelper {

    private static final Pattern IP = Pattern.compile(
            "((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    private static final Pattern DOMAIN = Pattern.compile(
            "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}");

    /** Accounts are e-mail addresses: no spaces, at most 64 bytes. */
    public static void setAccountInputFilter(InputView inputView) {
        setEditTextInputFilter(inputView.getEtInput(), "\\s", 64);
    }

    /** Drops spaces (unless allowed) and caps the input at maxLength characters. */
    public static void setEditTextDefaultInputFilter(EditText editText, boolean allowSpace, int maxLength) {
        editText.setFilters(new InputFilter[]{filter(allowSpace ? null : "\\s", 0), new InputFilter.LengthFilter(maxLength)});
    }

    /**
     * Drops each character that matches regex (none when it is null) and caps the input at
     * maxBytes of UTF-8 (no cap when it is 0 or less).
     */
    public static void setEditTextInputFilter(EditText editText, String regex, int maxBytes) {
        editText.setFilters(new InputFilter[]{filter(regex, maxBytes)});
    }

    private static InputFilter filter(String regex, int maxBytes) {
        Pattern pattern = regex == null ? null : Pattern.compile(regex);
        return (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            for (int i = start; i < end; i++) {
                String c = String.valueOf(source.charAt(i));
                if (pattern == null || !pattern.matcher(c).matches()) {
                    kept.append(c);
                }
            }
            if (maxBytes > 0) {
                String rest = dest.subSequence(0, dstart).toString() + dest.subSequence(dend, dest.length());
                int room = maxBytes - rest.getBytes(StandardCharsets.UTF_8).length;
                while (kept.length() > 0 && kept.toString().getBytes(StandardCharsets.UTF_8).length > room) {
                    kept.setLength(kept.length() - 1);
                }
            }
            return kept.length() == end - start ? null : kept.toString();
        };
    }

    /** An IPv4 address or a domain name. */
    public static boolean checkIpOrDomainFormat(String input) {
        return input != null && (IP.matcher(input).matches() || DOMAIN.matcher(input).matches());
    }
}

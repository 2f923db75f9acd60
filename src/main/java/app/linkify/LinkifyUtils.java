package app.linkify;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.webkit.WebView;

import androidx.activity.i_2;
import androidx.compose.ui.text.font.c0_2;

import java.util.ArrayList;
import java.util.regex.MatchResult;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LinkifyUtils {
    public static final MatchComparator BY_ORDER;

    public static String findUrl(String text) {
        int start = 0;
        // На API 28+ используем системный поиск.
        if (Build.VERSION.SDK_INT >= 28) {
            return WebView.findAddress(text);
        }
        Pattern webUrlPattern = LinkPatterns.WEB_URL;
        Matcher urlMatcher = webUrlPattern.matcher(text);
        while (urlMatcher.find(start)) {
            String matched = urlMatcher.group(0);
            if (LinkPatterns.isValid(matched)) {
                int urlStart = urlMatcher.start();
                int startSeek = urlMatcher.end();
                Matcher wordMatcher = LinkPatterns.WORD.matcher(text);
                String word = "";
                boolean numericSeen = false;
                int fallbackEnd = -1;
                // > 0 — конец найденного фрагмента, <= 0 — позиция продолжения поиска со знаком минус.
                int inc = -1;
                int lineCount = 1;
                int wordCount = 1;
                boolean includeEmptyPunct = true;
                while (true) {
                    if (startSeek < text.length()) {
                        if (!wordMatcher.find(startSeek)) {
                            inc = -text.length();
                            break;
                        }
                        if (wordMatcher.end() - wordMatcher.start() > 25) {
                            inc = -wordMatcher.end();
                            break;
                        }
                        // Считаем переводы строк до следующего слова.
                        while (startSeek < wordMatcher.start()) {
                            if ("\n\u000b\f\r\u0085\u2028\u2029".indexOf(text.charAt(startSeek)) != -1) {
                                lineCount++;
                            }
                            startSeek++;
                        }
                        if (lineCount <= 5 && ++wordCount <= 14) {
                            MatchResult numberMatch = null;
                            if (startSeek <= 0 ||
                                    ":,\"'\t \u00a0\u1680\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u3000\n\u000b\f\r\u0085\u2028\u2029".indexOf(text.charAt(startSeek - 1)) != -1
                            ) {
                                Matcher numberMatcher = webUrlPattern.matcher(text).region(startSeek, text.length());
                                if (numberMatcher.lookingAt()) {
                                    MatchResult result = numberMatcher.toMatchResult();
                                    if (LinkPatterns.isValid(result.group(0))) {
                                        numberMatch = result;
                                    }
                                }
                            }
                            if (numberMatch != null) {
                                if (includeEmptyPunct && lineCount > 1) {
                                    inc = -startSeek;
                                    break;
                                }
                                if (fallbackEnd == -1) {
                                    fallbackEnd = startSeek;
                                }
                                word = wordMatcher.group(0);
                                startSeek = wordMatcher.end();
                                continue;
                            }
                            String c = wordMatcher.group(0);
                            Pattern numericPattern = LinkPatterns.NUMERIC;
                            if (numericPattern.matcher(c).matches()) {
                                numericSeen = true;
                                includeEmptyPunct = false;
                                word = wordMatcher.group(0);
                                startSeek = wordMatcher.end();
                                continue;
                            }
                            if (wordCount == 5 && !numericSeen) {
                                startSeek = wordMatcher.end();
                            } else {
                                if (!numericSeen || wordCount <= 4) {
                                    includeEmptyPunct = false;
                                    word = wordMatcher.group(0);
                                    startSeek = wordMatcher.end();
                                    continue;
                                }
                                MatchResult connectorMatch = null;
                                if (startSeek <= 0 || ",*\u2022\t \u00a0\u1680\u2000\u2001\u2002\u2003\u2004\u2005\u2006\u2007\u2008\u2009\u200a\u202f\u205f\u3000\n\u000b\f\r\u0085\u2028\u2029".indexOf(text.charAt(startSeek - 1)) != -1) {
                                    Matcher connectorMatcher = LinkPatterns.CONNECTOR.matcher(text).region(startSeek, text.length());
                                    if (connectorMatcher.lookingAt()) {
                                        connectorMatch = connectorMatcher.toMatchResult();
                                    }
                                }
                                if (connectorMatch == null) {
                                    includeEmptyPunct = false;
                                    word = wordMatcher.group(0);
                                    startSeek = wordMatcher.end();
                                    continue;
                                }
                                String matchText = connectorMatch.group(0);
                                if (!word.equals("et") || !matchText.equals("al")) {
                                    Matcher wordAfterMatcher = LinkPatterns.WORD.matcher(text);
                                    if (wordAfterMatcher.find(connectorMatch.end())) {
                                        String nextWord = wordAfterMatcher.group(0);
                                        // Индекс последней совпавшей группы, считая от нуля.
                                        int groupIndex = connectorMatch.groupCount();
                                        while (groupIndex > 0) {
                                            int idx = groupIndex - 1;
                                            if (connectorMatch.group(groupIndex) != null) {
                                                groupIndex = idx;
                                                break;
                                            }
                                            groupIndex = idx;
                                        }
                                        boolean isZip = false;
                                        if (LinkPatterns.PREFIX_DIGITS.matcher(nextWord).matches()) {
                                            LinkPatterns.ZipRange zipRange = LinkPatterns.ZIP_RANGES[groupIndex];
                                            String prefixPart = nextWord.substring(0, 2);
                                            int prefix = Integer.parseInt(prefixPart);
                                            if ((zipRange.minPrefix <= prefix && prefix <= zipRange.maxPrefix)
                                                    || prefix == zipRange.exactPrefix
                                                    || prefix == zipRange.altPrefix) {
                                                isZip = true;
                                            }
                                        }
                                        if (isZip) {
                                            inc = wordAfterMatcher.end();
                                            break;
                                        }
                                    } else {
                                        inc = connectorMatch.end();
                                    }
                                    includeEmptyPunct = false;
                                    word = wordMatcher.group(0);
                                    startSeek = wordMatcher.end();
                                    continue;
                                }
                                startSeek = connectorMatch.end();
                            }
                        }
                    }
                    if (inc <= 0) {
                        if (fallbackEnd <= 0) {
                            fallbackEnd = startSeek;
                        }
                        inc = -fallbackEnd;
                    }
                    break;
                }

                if (inc > 0) {
                    String clean = text.substring(urlStart, inc);
                    return clean;
                }
                start = -inc;
            } else {
                start = urlMatcher.end();
            }
        }
        return null;
    }

    public static final class LinkSpec {
        public int end;
        public String url;
        public URLSpan span;
        public int start;
    }

    public static void addLinks(ArrayList links, SpannableStringBuilder spannable,
                                Pattern pattern, String[] schemes,
                                Linkify.MatchFilter matchFilter) {
        Matcher m = pattern.matcher(spannable);
        while (m.find()) {
            int start = m.start();
            int end = m.end();

            if (matchFilter != null && !matchFilter.acceptMatch(spannable, start, end)) {
                continue;
            }

            // Группа 0 может оказаться null — такие совпадения пропускаем.
            String urlSpec = m.group(0);
            if (urlSpec == null) {
                continue;
            }

            LinkSpec spec = new LinkSpec();
            int length = schemes.length;

            boolean hasPrefix = false;
            for (int i = 0; i < length; i++) {
                if (urlSpec.regionMatches(true, 0, schemes[i], 0, schemes[i].length())) {
                    hasPrefix = true;
                    if (!urlSpec.regionMatches(false, 0, schemes[i], 0, schemes[i].length())) {
                        String scheme = schemes[i];
                        String rest = urlSpec.substring(scheme.length());
                        StringBuilder sb = c0_2.f(scheme);
                        sb.append(rest);
                        urlSpec = sb.toString();
                    }
                    break;
                }
            }

            // Ни одна схема не подошла — добавляем первую из списка.
            if (!hasPrefix && schemes.length > 0) {
                urlSpec = i_2.a(new StringBuilder(), schemes[0], urlSpec);
            }

            spec.url = urlSpec;
            spec.start = start;
            spec.end = end;
            links.add(spec);
        }
    }

    static {
        BY_ORDER = new MatchComparator(0);
    }
}

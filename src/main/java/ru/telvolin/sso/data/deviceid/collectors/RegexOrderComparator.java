/*
 * Compares two strings by whether each fully matches SecondDeviceIdCollector.pattern, so sorting
 * with it puts the matching strings first.
 */
package ru.telvolin.sso.data.deviceid.collectors;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.Regex;

/**
 * Orders strings matching the collector's pattern before the others.
 */
public final class RegexOrderComparator<T> implements Comparator {

        public final SecondDeviceIdCollector regexSource;

        public RegexOrderComparator(final SecondDeviceIdCollector regexSource) {
            this.regexSource = regexSource;
        }

        @Override
        public int compare(final Object a, final Object b) {
            Regex pattern = SecondDeviceIdCollector.pattern;
            // A match maps to -1 and a non-match to 1, so two matches or two non-matches compare
            // equal and a stable sort keeps their order.
            return ComparisonsKt.compareValues(
                    pattern.matches((String) a) ? -1 : 1,
                    pattern.matches((String) b) ? -1 : 1
            );
        }
    }

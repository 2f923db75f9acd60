package ru.telvolin.sso.usecases.seamless;

import com.google.gson.reflect.TypeToken;

import java.util.Map;
import java.util.Set;

/** Type token for {@code Map<String, ? extends Set<String>>}. */
@SuppressWarnings("unused")
public final class StringSetMapTypeToken extends TypeToken<Map<String, ? extends Set<String>>> {
}

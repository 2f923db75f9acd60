package ru.telvolin.sso.data.repository;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

/**
 * Gson type token for `HashMap<String, String>`.
 */
public final class StringMapTypeToken extends TypeToken<HashMap<String, String>> {}

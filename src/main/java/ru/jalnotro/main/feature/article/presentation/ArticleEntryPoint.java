/*
 * Injection hook that BaseArticleFragment calls on attach through its fragment component.
 */
package ru.jalnotro.main.feature.article.presentation;

public interface ArticleEntryPoint {
    void injectArticleFragment();
}

package ru.jalnotro.feature.main.presentation;

/**
 * Точка внедрения зависимостей в MainActivity.
 */
public interface MainActivityInjector {
    
    /**
     * Called from ActivityInjectionListener only while MainActivityBase.injected is still false.
     */
    void inject(ru.jalnotro.feature.main.presentation.MainActivity activity);
}

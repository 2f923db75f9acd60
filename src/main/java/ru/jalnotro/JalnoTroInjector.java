/*
 * Contract for filling the application object's injected fields; ReceiverComponent extends it.
 */
package ru.jalnotro;

public interface JalnoTroInjector {
    void injectApp(JalnoTro app);
}

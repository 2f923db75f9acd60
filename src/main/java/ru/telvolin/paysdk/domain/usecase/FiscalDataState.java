/*
 * Contract holding a FiscalData value that can be replaced whole or updated through type, INN and
 * name setters, all of which take non-null arguments.
 */
package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.FiscalData;
import ru.telvolin.paysdk.presentation.model.internal.FiscalType;

public interface FiscalDataState {
    void setFiscalData(@NotNull FiscalData fiscalData);

    @NotNull
    FiscalData getFiscalData();

    void setFiscalType(@NotNull FiscalType type);

    void setFiscalInn(@NotNull String inn);

    void setFiscalName(@NotNull String name);
}

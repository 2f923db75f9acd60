/*
 * Declares an empty generic base that adds only a fixed serialization version to AbstractData.
 */
package ru.telvolin.nfccardreader.nfccardreaderlib.parser.apdu.impl;

import ru.telvolin.nfccardreader.nfccardreaderlib.model.AbstractData;

public abstract class AbstractByteBean<T> extends AbstractData {
    private static final long serialVersionUID = -2016039522844322383L;
}

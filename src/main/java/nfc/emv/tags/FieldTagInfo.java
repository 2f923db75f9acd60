/*
 * Per-field EMV mapping record holding the reflected field, its tag and the annotation's format
 * settings.
 */
package nfc.emv.tags;

import java.lang.reflect.Field;

import ru.telvolin.nfccardreader.nfccardreaderlib.iso7816emv.ITag;

public final class FieldTagInfo implements Comparable, Cloneable {
    public int size;
    public int index;
    public boolean readHexa;
    public Field field;
    public int dateStandard;
    public String format;
    public ITag tag;
    public boolean flag;

    /**
     * Copies every field except flag, which starts false in the copy.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        FieldTagInfo fieldTagInfo = new FieldTagInfo();
        fieldTagInfo.dateStandard = dateStandard;
        fieldTagInfo.field = field;
        fieldTagInfo.format = format;
        fieldTagInfo.index = index;
        fieldTagInfo.readHexa = readHexa;
        fieldTagInfo.size = size;
        fieldTagInfo.tag = tag;
        return fieldTagInfo;
    }

    @Override
    public int compareTo(Object fti) {
        Integer i = index;
        FieldTagInfo ftiCopy = (FieldTagInfo)fti;
        return i.compareTo(ftiCopy.index);
    }

    @Override
    public boolean equals (Object other) {
        return  (other instanceof FieldTagInfo) && (this.index == ((FieldTagInfo) other).index);
    }

    @Override
    public int hashCode() {
        return index;
    }

}

/*
 * The single static instance is built once and scans each record class by reflection, recording
 * the settings of every field that carries EmvTag in a FieldTagInfo. Results are stored twice per
 * class name: a map from the resolved ITag to its info, and a TreeSet of copies ordered by index.
 * Only EmvTransactionRecord is listed for scanning.
 */
package nfc.emv.tags;

import app.bytes.ByteArrayKey;
import bytes.ByteArrayRegistry;
import hex.HexUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import ru.telvolin.nfccardreader.nfccardreaderlib.iso7816emv.ITag;
import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvTransactionRecord;

public final class EmvTagRegistry {

    public static final Class<?>[] recordClasses = {
            EmvTransactionRecord.class
    };

    public static final EmvTagRegistry instance = new EmvTagRegistry();

    public final HashMap<String, Map<ITag, FieldTagInfo>> fieldsByClass = new HashMap<>();
    public final HashMap<String, TreeSet<FieldTagInfo>> sortedFieldsByClass = new HashMap<>();

    public EmvTagRegistry() {
        for (Class<?> recordClass : recordClasses) {
            final Map<ITag, FieldTagInfo> fields = new HashMap<>();
            final TreeSet<FieldTagInfo> sortedFields = new TreeSet<>();

            for (Field field : recordClass.getDeclaredFields()) {
                FieldTagInfo fti = new FieldTagInfo();
                // setAccessible lets the stored Field read and write private fields of the record.
                field.setAccessible(true);
                fti.field = field;
                EmvTag emvTag = field.getAnnotation(EmvTag.class);
                if (emvTag != null) {
                    fti.dateStandard = emvTag.dateStandard();
                    fti.format = emvTag.format();
                    fti.index = emvTag.index();
                    fti.readHexa = emvTag.readHexa();
                    fti.size = emvTag.size();

                    if (emvTag.tag() != null) {
                        // The annotation's tag string is parsed as hex and looked up in the shared
                        // tag table by byte content.
                        byte[] tagBytes = HexUtils.toByteArray(emvTag.tag());
                        fti.tag = ByteArrayRegistry.TAGS.get(new ByteArrayKey(tagBytes));
                    }

                    fields.put(fti.tag, fti);
                    try {
                        // The TreeSet compares by index, so a second field with the same index is
                        // not added; the set holds copies separate from the instances in the map.
                        sortedFields.add((FieldTagInfo) fti.clone());
                    } catch (CloneNotSupportedException e) {
                        /*nop*/
                    }
                }
            }
            sortedFieldsByClass.put(recordClass.getName(), sortedFields);
            fieldsByClass.put(recordClass.getName(), fields);
        }
    }
}

/*
 * Reports the free bytes available on the data partition.
 */
package ru.jalnotro.product.domain.usecase;

import android.os.Environment;
import android.os.StatFs;

public final class StorageUtils {

    public static long getAvailableStorageBytes() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        // Long math avoids overflow; for example, 1,000,000 blocks of 4096 bytes gives
        // 4,096,000,000, which is beyond the int range.
        return availableBlocks * blockSize;
    }
}

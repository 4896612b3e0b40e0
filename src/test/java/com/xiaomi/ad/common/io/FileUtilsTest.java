/*
 * Checks that FileUtils reads back a string it wrote, and that writeBytes answers false instead of
 * throwing for null data, for a parent folder that does not exist, and for a directory given as
 * the target.
 */
package com.xiaomi.ad.common.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /**
     * A fresh folder for each test, deleted afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writtenStringReadsBackAndFailedWritesReturnFalse() throws Exception {
        File file = new File(tmp.getRoot(), "a.txt");
        assertTrue(FileUtils.writeString("abc", file));
        assertTrue(FileUtils.fileExists(file.getPath()));
        assertEquals("abc", FileUtils.readFile(file));
        assertFalse(FileUtils.writeBytes(null, file));
        assertFalse(FileUtils.writeBytes(new byte[1], new File(tmp.getRoot(), "missing/b.txt")));
        assertFalse(FileUtils.writeBytes(new byte[1], tmp.newFolder("dir")));
    }
}

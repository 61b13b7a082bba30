/*
 * Reads a cache file in full, decodes its bytes as UTF-8 text, decrypts that text with DesUtils
 * and parses the result into a JsonObject. It runs lazily inside loadCachedFiles through
 * Observable.fromCallable, and its result goes to RecordListParser.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi;

import com.google.gson.JsonObject;
import com.brirebex.smarthome.base.util.DesUtils;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.concurrent.Callable;

final class FileReadCallable implements Callable
{
    private final File file;

    private FileReadCallable(File file)
    {
        this.file = file;
    }

    public static Callable create(File file)
    {
        return new FileReadCallable(file);
    }

    public Object call() throws Exception
    {
        // Okio.source throws if the file cannot be opened, so a missing cache file surfaces as an
        // error rather than as null.
        okio.BufferedSource source = okio.Okio.buffer(okio.Okio.source(file));

        int total;
        byte[] buff = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies the file in chunks of up to 1024 bytes until read returns -1.
        while ((total = source.read(buff)) != -1)
        {
            out.write(buff, 0, total);
        }
        out.flush();
        byte[] readFileBut = out.toByteArray();
        out.close();
        source.close();
        JsonObject jsonObject=null;
        // An empty file returns null. A failure to decrypt or parse is printed and also returns
        // null, which RecordListParser turns into a null list.
        if(readFileBut != null&&readFileBut.length!=0)
        {
            try
            {
                String fromString = new String(readFileBut, "UTF-8");
                String s = DesUtils.decrypt(fromString);
                jsonObject=GsonUtils.parseJsonObject(s);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }
}

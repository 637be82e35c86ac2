// Stand-in for the KeyValueStore library: keeps its entries in a file, across starts.
package thz.RFx_CLO;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class keyvaluestore {
    private File file;
    private HashMap<String, Object> entries;

    @SuppressWarnings("unchecked")
    public String _initialize(BA ba, String dir, String fileName) throws Exception {
        file = new File(dir, fileName);
        entries = new HashMap<String, Object>();
        if (file.exists()) {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                entries = (HashMap<String, Object>) in.readObject();
            } finally {
                in.close();
            }
        }
        return "";
    }

    public boolean _containskey(String key) {
        return entries.containsKey(key);
    }

    public Object _get(String key) {
        return entries.get(key);
    }

    public String _put(String key, Object value) throws Exception {
        entries.put(key, value);
        // Entries go to the file by Java serialization of the whole map on each put. KeyValueStore
        // instead keeps them in an SQLite database, so the two files are not interchangeable.
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
        try {
            out.writeObject(entries);
        } finally {
            out.close();
        }
        return "";
    }
}

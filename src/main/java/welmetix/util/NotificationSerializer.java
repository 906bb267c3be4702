package welmetix.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a saved notification list into the text stored under "PushNotificationLists": the list
 * written with Java serialization, Base64-encoded.
 */
public class NotificationSerializer {

    public static String serialize(Serializable list) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(list);
        out.close();
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }
}

/*
 * Serializable holder for an in-app delay, repeat count and label.
 */
package welmetix.inapp;

import java.io.Serializable;

public class InAppInfo implements Serializable {

    public int delay = 0;
    public int repeatCount = 0;
    public String label;
}

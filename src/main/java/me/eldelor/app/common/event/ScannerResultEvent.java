/*
 * Immutable event carrying a scan result's format and text.
 */
package me.eldelor.app.common.event;

public class ScannerResultEvent {

    public final String format;
    public final String text;

    public ScannerResultEvent(String format, String text) {
        this.format = format;
        this.text = text;
    }
}

// Stand-in for an AppsFlyer SDK internal task (not rebuilt here): analytics are kept on this machine
// and nothing is sent, so running the task does nothing.
package com.appsflyer.internal;

public class AFb1rSDK {
    public static void run(AFb1rSDK task) {
    }
}

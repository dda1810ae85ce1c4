/*
 * Receives text messages and a finish signal pushed from the bound service.
 */
package com.cybera.asialivegirl.service;

public interface ServiceCallback {
    void onMessage(String message);

    void onFinish();
}

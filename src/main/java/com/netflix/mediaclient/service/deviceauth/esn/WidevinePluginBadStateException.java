package com.netflix.mediaclient.service.deviceauth.esn;

/** The Widevine plugin answered, but with a state the device cannot be identified by. */
public class WidevinePluginBadStateException extends Exception {
   public WidevinePluginBadStateException(String message) {
      super(message);
   }
}

// Stand-in for Appboy's in-app message.
package com.appboy.models;

import java.util.Map;

public interface IInAppMessage {
    Map<String, String> getExtras();
}

// Stand-in for Appboy's in-app message closer.
package com.appboy.ui.inappmessage;

public class InAppMessageCloser {
}

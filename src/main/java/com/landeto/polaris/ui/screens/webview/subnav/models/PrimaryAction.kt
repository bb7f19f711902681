/*
 * Closed set of primary actions, edit, preview and publish, each a singleton object.
 */
package com.landeto.polaris.ui.screens.webview.subnav.models

sealed class PrimaryAction {
    object EditAction : PrimaryAction()
    object PreviewAction : PrimaryAction()
    object PublishAction : PrimaryAction()
}

/*
 * Declares the sealed root type for states the message list view model posts.
 */
package com.calnonex.ezmobile.ui.note

sealed class MessageListStage

package com.welmetix.welmetix.interfaces;

/** Registered by startChatBot; the chat-bot screen reports a click on one of its links. */
public interface OnNotifyBotClickListener {
    void onBotClick(String url);
}

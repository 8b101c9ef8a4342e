/*
 * Chat item that carries the parsed greeting entries for the Greeting layout; the list stays null
 * until GreetingChannel sets a non-empty one.
 */
package com.chat.va.greeting;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.ArrayList;

public class ChatItemGreeting extends ChatItemBase {
    private ArrayList<GreetingContent> _ary_Greeting;
    public ChatItemGreeting()
    {
        _ary_Greeting=null;
        _chatLayoutType= ChatLayoutType.Greeting;
    }
    public ArrayList<GreetingContent> get_ary_Greeting() {
        return _ary_Greeting;
    }
    public void set_ary_Greeting(ArrayList<GreetingContent> _ary_Greeting) {
        this._ary_Greeting = _ary_Greeting;
    }
}

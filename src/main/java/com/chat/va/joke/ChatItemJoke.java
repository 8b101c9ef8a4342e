/*
 * Carries a parsed list of jokes as a chat item, tagging itself with the Joke layout type so joke
 * views can render it.
 */
package com.chat.va.joke;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;

import java.util.ArrayList;

public class ChatItemJoke extends ChatItemBase {
	
	private ArrayList<JokeContent> _ary_jokeList = null;

	public ChatItemJoke() {
		/***set the type***/
		_chatLayoutType = ChatLayoutType.Joke;
	}

	public ArrayList<JokeContent> get_ary_jokeList() {
		return _ary_jokeList;
	}

	public void set_ary_jokeList(ArrayList<JokeContent> _ary_jokeList) {
		this._ary_jokeList = _ary_jokeList;
	}

}

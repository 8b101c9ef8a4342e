/*
 * Carries a list of movie entries for a chat item whose layout type is set to MovieMain when it is
 * constructed.
 */
package com.chat.va.movie.list;

import com.chat.base.ChatItemBase;
import com.chat.base.ChatLayoutType;
import com.chat.va.movie.MovieContent;

import java.util.ArrayList;

public class ChatItemMovieMain extends ChatItemBase {

	/**
	 * Stays null unless a setter call supplies a list.
	 */
	private ArrayList<MovieContent> _ary_movieList ;

	public ChatItemMovieMain()
	{
		_chatLayoutType = ChatLayoutType.MovieMain;
	}

	public ArrayList<MovieContent> get_ary_movieList() {
		return _ary_movieList;
	}

	public void set_ary_movieList(ArrayList<MovieContent> _ary_movieList) {
		this._ary_movieList = _ary_movieList;
	}
	
}

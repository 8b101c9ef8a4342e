/*
 * One greeting entry with its text, like state, count, query and post.
 */
package com.chat.va.greeting;

public class GreetingContent {
   public String content;
   public Boolean like;
   public int  number;
   public String queryString;
   public String nextPost;
}

package com.galbelia.selfads.vollery.toolbox;

import android.content.Context;

import com.galbelia.selfads.vollery.RequestQueue;

/**
 * Makes a started RequestQueue that caches nothing.
 */
public class Volley
{
  /**
   * start is called here, so requests added right away begin running. Calling start again on the
   * result does nothing.
   */
  public static RequestQueue newRequestQueue(Context context)
  {
    RequestQueue queue = new RequestQueue(new NoCache());
    queue.start();
    return queue;
  }
}

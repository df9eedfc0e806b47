/*
 * Activity base that only forwards creation to BaseActivity and adds no behaviour of its own.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class VideoPlayerBaseActivity extends BaseActivity {
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

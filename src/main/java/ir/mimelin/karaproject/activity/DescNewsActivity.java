/*
 * Activity that only runs the base onCreate; it sets no layout and binds nothing.
 */
package ir.mimelin.karaproject.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class DescNewsActivity extends AppCompatActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
}

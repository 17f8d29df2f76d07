/*
 * Empty AppCompatActivity subclass that adds no behavior of its own.
 */
package com.pelvivia.gurry.kvbrowser;

import androidx.appcompat.app.AppCompatActivity;

public class Sliding extends AppCompatActivity {
}

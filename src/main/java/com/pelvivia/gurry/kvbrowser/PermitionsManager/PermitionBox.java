/*
 * Shows a title-less dialog that a touch outside it cannot close. Its alow button asks for the
 * storage permissions through StoregePermition and then closes the dialog. The Activity passed in
 * serves both as the dialog's context and as the target of the permission request.
 */
package com.pelvivia.gurry.kvbrowser.PermitionsManager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelvivia.gurry.kvbrowser.R;

public class PermitionBox extends Dialog {

    public Activity activity;
    public Dialog d;
    public TextView alow;



    public PermitionBox(Activity context) {
        super(context);
        this.activity = context;



    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);




        // Must come before setContentView, as Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);


        setContentView(R.layout.permition_box);

        setCanceledOnTouchOutside(false);




        alow=findViewById(R.id.alow);
        alow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The request goes out before the dismiss; its result comes back to the activity,
                // not to this dialog.
                StoregePermition.requestPermission(activity);
                dismis();

            }
        });






    }


     public void dismis(){

         dismiss();







     }



    }

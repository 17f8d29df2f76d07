/*
 * Shows a form filled with one shortcut's title and URL, and on submit writes the edits back to
 * MyDBHandler under the same id. The values travel from the arguments Bundle into fields in
 * onCreate, and onCreateView copies them into the text boxes. After a successful save, mCallback
 * makes the host reload its list, and the window then removes itself.
 */
package com.pelvivia.gurry.kvbrowser.setings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

public class Editshortwindow extends Fragment {
    EditText et_title,et_url;
    String title,url,id;
    Context context;
    ImageButton closeShort;
    TextView submit;
    TextView s_error;


    /**
     * Set in onAttach to the host activity, so a submit can make the host reload its list.
     */
    UpdateShort mCallback;
    /**
     * Taken in onCreateView and used by editShort to remove this window after a save.
     */
    FragmentManager fragmentManager;

    public interface UpdateShort {
        void updateShotcut();
    }

    public Editshortwindow() {
        // Required empty public constructor
    }


    /**
     * title, url and id go into the arguments Bundle, so a recreated window still has them. id must
     * parse as an integer, because editShort passes it to Integer.valueOf.
     */
    public static Editshortwindow newInstance(String title,
                                          String url,
                                          String id) {
        Editshortwindow fragment = new Editshortwindow();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        args.putString("title", title);
        args.putString("url", url);
        args.putString("id", id);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the arguments Bundle that newInstance sets; a window built through the bare
        // constructor has none.
        title = getArguments().getString("title");
        url = getArguments().getString("url");
        id = getArguments().getString("id");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        context= container.getContext();

        fragmentManager = getFragmentManager();
        View view = inflater.inflate(R.layout.fragment_editshortwindow, container, false);
        et_title = (EditText) view.findViewById(R.id.addshortTitle);
        et_url = (EditText) view.findViewById(R.id.addshortUrl);
        s_error=view.findViewById(R.id.shortutlError);
        et_title.setText(title);
        et_url.setText(url);
        submit= (TextView) view.findViewById(R.id.submitshortcut);

        closeShort=(ImageButton) view.findViewById(R.id.cancelshort);



        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // validate marks only the first failing field and returns false, which leaves the
                // form open for another try.
                if (!validate())
                    return;
                else{
                   editShort(id,et_url.getText().toString(),et_title.getText().toString());




                }


            }

        });



        return view;
    }




    /**
     * The row is updated first so that the host's reload in updateShotcut reads the new title and
     * url, and only then does the window remove itself.
     */
    public void editShort(String id,String url, String title) {
        MyDBHandler db = new MyDBHandler(context);
        db.updateShortcut(Integer.valueOf(id),title,url);
        mCallback.updateShotcut();
        fragmentManager.beginTransaction().remove(this).commit();


    }
    /**
     * Checks run in order: title, url, then url prefix, and they stop at the first failure. A url
     * beginning "https" passes the last test because it starts with "http", while one typed
     * without a scheme fails it, and that message goes to s_error rather than to the field.
     */
    public boolean validate() {

        if (TextUtils.isEmpty(et_title.getText().toString()) )

        {
            et_title.setError(context.getString(R.string.addtitle));
            return false;
        }

        if  (TextUtils.isEmpty(et_url.getText().toString()) )

        {
            et_url.setError(context.getString(R.string.addURL));
            return false;
        }
        else if (!et_url.getText().toString().startsWith("http")) {
            s_error.setText(context.getString(R.string.shorterror));
            return false;

        }


        return true;


    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            // A host that does not implement UpdateShort fails here at attach time rather than
            // later on submit.
            mCallback = (UpdateShort) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement TextClicked");
        }
    }

}

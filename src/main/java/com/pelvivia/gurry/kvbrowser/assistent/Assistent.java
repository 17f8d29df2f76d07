/*
 * Runs a spoken voice assistant as a fragment that asks the user a question and then acts on the
 * spoken reply. When its view is created, it chooses a language from the device locale (and, for
 * two languages, the stored PerManager.getLanuage value) and passes it to speech(). speech()
 * creates the recognizer, its intent and a TextToSpeech engine in that language, and speaks a
 * greeting. Once the greeting finishes, listening starts on the main thread. The first recognition
 * result is matched against ordered keyword rules, and the first rule that matches opens the
 * webview activity with a URL, falling back to a web search. Cancel, back and a handled result all
 * destroy the recognizer and remove this fragment. Those three paths and onDestroyView rely on the
 * fields that speech() sets, so speech() must run first.
 */
package com.pelvivia.gurry.kvbrowser.assistent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.pelvivia.gurry.kvbrowser.R;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.webview;

import java.util.ArrayList;
import java.util.Locale;

public class Assistent extends Fragment {

    RelativeLayout main;
    Context context;
    ImageButton cancle;
    PreferenceActivity.Header header;
    /**
     * A new instance is created by each speech() call. Cancel, back, onDestroyView and every
     * result branch destroy the instance held here.
     */
    private SpeechRecognizer mSpeechRecognizer;
    /**
     * Built once in speech() with the free-form model and the chosen language tag. The same intent
     * is reused by the first startListening after the greeting and by each retry in onError.
     */
    private Intent mSpeechRecognizerIntent;
    /**
     * Paused when the view is created and played only when a result arrives, while the chosen
     * action waits out its delay.
     */
    LottieAnimationView animation_view;
    /**
     * Assigned before its OnInitListener runs, so onInit can reach the engine through this field.
     * onDestroyView shuts it down.
     */
    TextToSpeech tts;
    PerManager perManager;
    String search;
    /**
     * Compared with "ru" in the fallback branch of onResults to choose which search engine the
     * query goes to.
     */
    String contycode;
    String textSpeech;
    String loc;

    /**
     * The code goes in the arguments Bundle, so an instance the system rebuilds from them still
     * has contycode for the fallback search branch.
     */
    public static Assistent newInstance(String code, String text) {
        Assistent fragment = new Assistent();
        Bundle args = new Bundle();

        args.putString("code", code);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read in onCreate, so the code is set before any view or result callback can use it.
        contycode = getArguments().getString("code");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The container's context is stored here and later given to PerManager, the TextToSpeech
        // engine, the recognizer intent's package extra and the fallback search intents.
        context = container.getContext();

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_assistent, container, false);

        perManager = new PerManager(context);


        animation_view = (LottieAnimationView) view.findViewById(R.id.animation_view);
        animation_view.pauseAnimation();

        // Only the first matching branch runs, so speech() is called exactly once per created
        // view. Arabic and Urdu devices get the English greeting and English recognition. Only the
        // Hindi and Thai branches also check the stored preference, and only after every device
        // check above them has failed. For example, a device set to "fr" with "hi" stored still
        // greets in French.
        if (Locale.getDefault().getLanguage().equals("ar")) {


            speech("en","Hello, how can I help you?");
        }
        else if (Locale.getDefault().getLanguage().equals("ur")) {

            speech("en","Hello, how can I help you?");

        }
        else if (Locale.getDefault().getLanguage().equals("fr")) {


            speech("fr","Bonjour, comment puis-je vous aider");
        }
        else if (Locale.getDefault().getLanguage().equals("es")) {

           speech("es","¿Hola, como puedo ayudarte?");

        }
        else if (Locale.getDefault().getLanguage().equals("ru")) {

            speech("ru","Привет, как я могу вам помочь?");
        }
        else if (Locale.getDefault().getLanguage().equals("zh")) {

            speech("zh","你好，我该怎样才能帮到你");

        }
        else if (Locale.getDefault().getLanguage().equals("ko")) {

            speech("ko","안녕하십니까, 어떻게 도와 드릴까요?");

        }
        else if (Locale.getDefault().getLanguage().equals("pt")) {

           speech("pt","Olá, como posso ajudá-lo?");

        }
        else if (Locale.getDefault().getLanguage().equals("fa")) {


            speech("fa","\u0633\u0644\u0627\u0645. \u0686\u0637\u0648\u0631 \u0645\u06cc\u062a\u0648\u0627\u0646\u0645 \u06a9\u0645\u06a9\u062a\u0627\u0646 \u06a9\u0646\u0645\u061f");
        }
        else if (Locale.getDefault().getLanguage().equals("de")) {

            speech("de","Hallo, wie kann ich Ihnen helfen?");

        }
        else if (Locale.getDefault().getLanguage().equals("hi") || PerManager.getLanuage().equals("hi")) {

            speech("hi","हैलो, मैं कैसे आपकी मदद कर सकती हूं?");

        }
        else if (Locale.getDefault().getLanguage().equals("th") || PerManager.getLanuage().equals("th")) {

            speech("th","\u0939\u0e2a\u0e27\u0e31\u0e2a\u0e14\u0e35\u0e09\u0e31\u0e19\u0e08\u0e30\u0e0a\u0e48\u0e27\u0e22\u0e04\u0e38\u0e13\u0e44\u0e14\u0e49\u0e2d\u0e22\u0e48\u0e32\u0e07\u0e44\u0e23?");

        }
        else {

           // Any other device language, for example "it", falls through to English for both the
           // greeting and recognition.
           speech("en","Hello, how can I help you?");

        }

        cancle = (ImageButton) view.findViewById(R.id.bt_assCancle);
        main = (RelativeLayout) view.findViewById(R.id.ass_mainLayout);

        // An empty click listener makes the root layout clickable, so taps on the overlay are
        // consumed here instead of reaching the views beneath it.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the recognizer before removing the fragment. The removal then leads to
                // onDestroyView, which also shuts down the speech engine.
                mSpeechRecognizer.destroy();
                getFragmentManager().beginTransaction().remove(Assistent.this).commit();
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_UP of BACK is handled and consumed, so the paired ACTION_DOWN
                // does not trigger a second removal. The listener receives keys only while this
                // view holds key focus.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()== KeyEvent.ACTION_UP) {
                    mSpeechRecognizer.destroy();
                    getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    return true;
                }
                return false;
            }
        });

        return view;

    }

    /**
     * Releases the greeting's engine and the recognizer made in onCreateView.
     */
    @Override
    public void onDestroyView() {
        tts.shutdown();
        mSpeechRecognizer.destroy();
        super.onDestroyView();
    }

    /**
     * Prepares both halves of one exchange in the same language. The recognizer is configured but
     * not yet listening, and the engine speaks the greeting once it has initialised. Listening is
     * started only from onDone. If initialisation reports ERROR, nothing is spoken and listening
     * never starts.
     */
    public void speech(String language, String textToSpeech){

        // A bare language tag such as "fr" gives a Locale with no country. This Locale is used
        // only by the speech engine.
        Locale locale=new Locale(language);

        mSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
        mSpeechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // The same tag given to the Locale, for example "es", so the recognition language matches
        // the greeting.
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, language);
        mSpeechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, context.getPackageName());
        mSpeechRecognizer.setRecognitionListener(new SpeechRecognitionListener());

        tts=new TextToSpeech(context, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if(status != TextToSpeech.ERROR) {
                    // 0.90f sets speech to 90 percent of the normal rate.
                    tts.setSpeechRate(0.90f);
                    tts.setLanguage(locale);
                    // The progress listener is attached before speak(), so the onDone for this
                    // greeting is not missed.
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                        @Override
                        public void onStart(String utteranceId) {
                            Log.e("Start speech",">>>>>>>>>>");
                        }

                        @Override
                        public void onDone(String utteranceId) {
                            // UtteranceProgressListener callbacks arrive off the main thread, and
                            // SpeechRecognizer must be driven from the main thread. That is why
                            // the start is posted to the main looper.
                            Log.e("done speech",">>>>>>>>>>");
                            // start listening once the greeting has been spoken, unless the
                            // overlay has been closed meanwhile
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {

                                    if (isAdded())
                                        mSpeechRecognizer.startListening(mSpeechRecognizerIntent);

                                }
                            });
                        }

                        // No action here, so a failed greeting leaves the recognizer idle.
                        @Override
                        public void onError(String utteranceId) {

                        }
                    });

                    // QUEUE_FLUSH drops anything already queued on this engine. The last argument
                    // is the utterance id that onStart and onDone receive, and null params leave
                    // the engine defaults in place.
                    tts.speak(textToSpeech, TextToSpeech.QUEUE_FLUSH, null, "android.speech.tts.TTS_QUEUE_PROCESSING_COMPLETED");

                }
            }
        });

    }

    /**
     * Receives the recognizer's callbacks. Only errors, readiness and final results have any
     * effect.
     */
    protected class SpeechRecognitionListener implements RecognitionListener {

        private static final String TAG = "hello";

        @Override
        public void onBeginningOfSpeech() {


        }

        @Override
        public void onBufferReceived(byte[] buffer) {

        }

        @Override
        public void onEndOfSpeech() {


        }

        @Override
        public void onError(int error) {

            // No match or a timeout starts listening again, until a result, cancel, or back. A
            // lasting error, such as no microphone permission or a busy recognizer, stops it.
            if (error == SpeechRecognizer.ERROR_NO_MATCH || error == SpeechRecognizer.ERROR_SPEECH_TIMEOUT)
                mSpeechRecognizer.startListening(mSpeechRecognizerIntent);

        }

        @Override
        public void onEvent(int eventType, Bundle params) {

        }

        @Override
        public void onPartialResults(Bundle partialResults) {

        }

        @Override
        public void onReadyForSpeech(Bundle params) {
            // Logged under the class's own tag when the recognizer is ready.
            Log.d(TAG, "onReadyForSpeech");

        }

        @Override
        public void onResults(Bundle resultsBundle) {

            // Recognition candidates are ordered with the most confident first, so only the best
            // guess at index 0 is acted on.
            ArrayList<String> matches = resultsBundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            final String Query = matches.get(0);
            animation_view.playAnimation();
            // A Handler made without a looper binds to the current thread's looper. Recognizer
            // callbacks come on the main thread, so the delayed action runs there too.
            Handler handler = new Handler();
            // The action runs 4000 ms after the result, and the animation plays during this wait.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Closed by cancel or back during the wait: nothing is opened.
                    if (!isAdded()) return;
                    // Rules are tried top to bottom with case-sensitive substring or exact checks
                    // on the raw text, and the first match wins. For example, "login to Facebook"
                    // matches this rule. "Open Facebook" fails here because "Open" is capitalised,
                    // misses every later rule, and reaches the search fallback.
                    if (Query.contains("login")&& Query.contains("Facebook")) {
                        // Each branch follows the same order: start the webview activity with the
                        // target URL under "EXTRA_SESSION_ID", destroy the recognizer, then remove
                        // this fragment.
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.facebook.com//");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("open")&& Query.contains("Facebook")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.facebook.com//");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.equals("Facebook")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.facebook.com//");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("login")&& Query.contains("Instagram")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://www.instagram.com/accounts/login/");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("open")&& Query.contains("Instagram")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://www.instagram.com/accounts/login/");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.equals("Instagram")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://www.instagram.com/accounts/login/");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("open")&& Query.contains("YouTube")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.youtube.com/?_e_pi_=7%2CPAGE_ID10%2C8805054277");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("YouTube")&& Query.contains("video")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.youtube.com/?_e_pi_=7%2CPAGE_ID10%2C8805054277");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.equals("YouTube")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.youtube.com/?_e_pi_=7%2CPAGE_ID10%2C8805054277");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.startsWith("open to") && Query.contains("YouTube")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://m.youtube.com/?_e_pi_=7%2CPAGE_ID10%2C8805054277");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("open")&& Query.contains("Gmail")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://accounts.google.com/SignUp?hl=en-GB");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.contains("login")&& Query.contains("Gmail")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://accounts.google.com/SignUp?hl=en-GB");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.equals("Gmail")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://accounts.google.com/SignUp?hl=en-GB");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.startsWith("open to") && Query.contains("Gmail")) {
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://accounts.google.com/SignUp?hl=en-GB");
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        FragmentManager fm = getFragmentManager();
                        int count = fm.getBackStackEntryCount();
                        fm.beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query.startsWith("search to")) {
                        // "search to" is 9 characters, and trim drops the following space. For
                        // example, "search to cats" gives lastIndexOf 0, so substring(9) trimmed
                        // yields "cats"; "search to" alone yields "".
                        final String search = Query.substring(Query.lastIndexOf("search to")+9).trim();
                        Intent intent = new Intent(getContext(), webview.class).putExtra("EXTRA_SESSION_ID", "https://www.google.com/search?q="+Uri.encode(search));
                        startActivity(intent);
                        mSpeechRecognizer.destroy();
                        getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                    }
                    else if (Query != null) {
                        if (contycode.equals("ru")) {
                            webview.mySearch = "yx";
                        Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", "https://yandex.com/search/?text="+Uri.encode(Query));
                        startActivity(intent);
                            mSpeechRecognizer.destroy();
                            getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                        } else {
                        Intent intent = new Intent(context, webview.class).putExtra("EXTRA_SESSION_ID", "https://www.google.com/search?q="+Uri.encode(Query));
                        startActivity(intent);
                            mSpeechRecognizer.destroy();
                            getFragmentManager().beginTransaction().remove(Assistent.this).commit();
                        }
                    }
                }
            }, 4000);
        }

        /**
         * Level changes are ignored, so the animation is driven only by onResults.
         */
        @Override
        public void onRmsChanged(float rmsdB) {

        }

    }
}

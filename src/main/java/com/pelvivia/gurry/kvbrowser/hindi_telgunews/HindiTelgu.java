/*
 * Fetches pages of news from three services and hands each result to the screen through
 * ShowHindiTelgu. The constructor fills static fields that every method shares, so it must run
 * before any fetch. Each fetch builds a client and enqueues one asynchronous Retrofit call, and
 * its callback drops the result if the screen reference has been cleared by then. Successful lists
 * are also stored as JSON through PerManager.setNews. HTTP error codes and a null data list reach
 * the screen as null, and network failures go to newsError with the throwable's message.
 */
package com.pelvivia.gurry.kvbrowser.hindi_telgunews;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.pelvivia.gurry.kvbrowser.HomeScreen;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.modle.IndiandnewsResponse;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;
import com.pelvivia.gurry.kvbrowser.short_sites.dataHelp.MyDBHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HindiTelgu {
    /**
     * Application context, so this static field does not hold the screen itself.
     */
    public static Context context;
    /**
     * Target for every result; callbacks read it when the response arrives, not when the call is
     * made, so whichever screen is set at that time receives it.
     */
    public static ShowHindiTelgu showHindiTelgu;
    public static PerManager perManager;

    public HindiTelgu(Context screenContext) {
        context = screenContext.getApplicationContext();
        // The context must implement ShowHindiTelgu, or this cast throws ClassCastException. The
        // screen clears it when destroyed; answers that come after are dropped.
        showHindiTelgu = (ShowHindiTelgu) screenContext;
        perManager = new PerManager(context);
    }


    /**
     * Requests the given page with 20 items from the Hindi service.
     */
    public static void hindi(int page) {

        // Needs the context set by the constructor; the instance is created and not kept.
        new MyDBHandler(context);
        IndiTelguInterface indiTelguInterface = HindiNewsClint.getClient();
        // Asks for the given page with page size 20 and partner "indian"; page 3 is sent as
        // pageNumber=3.
        indiTelguInterface.getEnglish(String.valueOf(page), "20", "indian").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;

                // response.body() is read only for 2xx codes; any other status clears the stored
                // news and passes null.
                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        PerManager.setNews(new Gson().toJson(response.body().data));
                        showHindiTelgu.showHindiNews(response.body().data);
                        // Only a non-null list resets HomeScreen.isLoading; a null list or an
                        // error status leaves it as it was.
                        HomeScreen.isLoading = false;
                    } else {

                        PerManager.setNews("");
                        showHindiTelgu.showHindiNews(null);

                    }
                } else {
                    PerManager.setNews("");
                    showHindiTelgu.showHindiNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    /**
     * Same flow as hindi, with category_name "jobs" added to the query.
     */
    public static void hindiJob(int page) {
        new MyDBHandler(context);
        IndiTelguInterface indiTelguInterface = HindiNewsClint.getClient();
        indiTelguInterface.getEnglishJob(String.valueOf(page), "20", "indian", "jobs").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;

                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        PerManager.setNews(new Gson().toJson(response.body().data));

                        showHindiTelgu.showHindiNews(response.body().data);
                        HomeScreen.isLoading = false;
                    } else {

                        PerManager.setNews("");
                        showHindiTelgu.showHindiNews(null);

                    }
                } else {
                    PerManager.setNews("");
                    showHindiTelgu.showHindiNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    /**
     * Unlike the Hindi methods, the Telugu and English methods leave the stored news unchanged
     * when no list comes back, and they do not touch HomeScreen.isLoading.
     */
    public static void telgu(int page) {

        IndiTelguInterface indiTelguInterface = TelguNewsClint.getClient();
        // The Telugu service is asked for 25 items a page, not 20.
        indiTelguInterface.getEnglish(String.valueOf(page), "25", "indian").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;
                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        PerManager.setNews(new Gson().toJson(response.body().data));
                        showHindiTelgu.showTelgoNews(response.body().data);
                    } else {
                        showHindiTelgu.showTelgoNews(null);
                    }
                } else {
                    showHindiTelgu.showTelgoNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    /**
     * The given page of the English service, category_name "job-search-news".
     */
    public static void englishJob(int page) {

        IndiTelguInterface indiTelguInterface = EnglishNewsClint.getClient();
        indiTelguInterface.getEnglishJob(String.valueOf(page), "20", "indian", "job-search-news").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;
                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        PerManager.setNews(new Gson().toJson(response.body().data));
                        showHindiTelgu.showEnglishNews(response.body().data);
                    } else {
                        showHindiTelgu.showEnglishNews(null);
                    }
                } else {
                    showHindiTelgu.showEnglishNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    /**
     * Same as telgu, but against the English client, and results go to showEnglishNews.
     */
    public static void english(int page) {

        IndiTelguInterface indiTelguInterface = EnglishNewsClint.getClient();
        indiTelguInterface.getEnglish(String.valueOf(page), "25", "indian").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;
                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        PerManager.setNews(new Gson().toJson(response.body().data));
                        showHindiTelgu.showEnglishNews(response.body().data);
                    } else {
                        showHindiTelgu.showEnglishNews(null);
                    }
                } else {
                    showHindiTelgu.showEnglishNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    public static void indianWorld(int page) {
        // The base URL has to be set before getClient, which builds nothing without one; because
        // that client is cached, this value only takes effect if no earlier call has built it.
        HindiTelguClint.NEWS_URL = "https://english.newstracklive.com/webservice/";
        IndiTelguInterface indiTelguInterface = HindiTelguClint.getClient();
        // Adds the query key category with a fixed value, where the job methods use category_name.
        indiTelguInterface.getWorldEnglish(String.valueOf(page), "25", "indian", "57").enqueue(new Callback<IndiandnewsResponse>() {
            @Override
            public void onResponse(Call<IndiandnewsResponse> call, Response<IndiandnewsResponse> response) {
                if (showHindiTelgu == null) return;
                if (response.isSuccessful()) {

                    if (response.body().data != null) {
                        // Logs the number of items received.
                        Log.e("IndinWorld", ">>>>>>>" + response.body().data.size());
                        PerManager.setNews(new Gson().toJson(response.body().data));
                        showHindiTelgu.showEnglishNews(response.body().data);
                    } else {
                        showHindiTelgu.showEnglishNews(null);
                    }
                } else {
                    showHindiTelgu.showEnglishNews(null);
                }
            }

            @Override
            public void onFailure(Call<IndiandnewsResponse> call, Throwable t) {
                if (showHindiTelgu == null) return;
                showHindiTelgu.newsError(t.getMessage());
            }
        });
    }

    /**
     * Calls the screen directly, with no fetch and no null check, so the constructor must have set
     * showHindiTelgu and it must not have been cleared.
     */
    public static void wordNew() {
        showHindiTelgu.wordNews();
    }
}

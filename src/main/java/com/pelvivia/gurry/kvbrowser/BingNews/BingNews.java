/*
 * Loads headline articles for a language from a primary web news service and converts each article
 * into the shared BingNewsValue shape, which holds a link, a description and a thumbnail. Both
 * loaders are asynchronous: each enqueues a Retrofit call and, on success, stores the list as JSON
 * through PerManager.setNews, then hands it to the caller's BingNewsData. On a failed or empty
 * result the stored news is first set to an empty string. The primary loader then tries
 * getTheneNews for eleven listed country codes and otherwise calls HindiTelgu.indianWorld(1). The
 * secondary loader makes that same indianWorld(1) call when it fails.
 */
package com.pelvivia.gurry.kvbrowser.BingNews;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvivia.gurry.kvbrowser.BingNews.network.BingNewsImage;
import com.pelvivia.gurry.kvbrowser.BingNews.network.TheneNewsClint;
import com.pelvivia.gurry.kvbrowser.hindi_telgunews.HindiTelgu;
import com.pelvivia.gurry.kvbrowser.premanager.PerManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods. Each call builds its own local result list, so separate calls never
 * share article lists.
 */
public class BingNews {

    /**
     * Public entry point. It always starts with the primary service; any fallback happens inside
     * getNewsData's callbacks.
     */
    public static void getNews(String language, String country, BingNewsData bingnewsdata) {
        getNewsData(language, country, bingnewsdata);
    }

    /**
     * Secondary loader. The country is not part of the request, which sends only the language. On
     * failure it does not fall back further: it ends at HindiTelgu.indianWorld(1) without calling
     * the BingNewsData listener.
     */
    public static void getTheneNews(String language, String country, BingNewsData bingnewsdata) {
        country.toUpperCase();

        // Created before the asynchronous call and filled only inside onResponse, so it is still
        // empty when this method returns.
        List<BingNewsValue> newsValues = new ArrayList<>();
        // enqueue returns immediately; the callbacks below run when the call completes.
        TheneNewsClint.getClient("https://api.thenewsapi.com/v1/news/")
                .getTheneNews("YOUR_THENEWSAPI_KEY", "", language).enqueue(
                new Callback<TheneNewsModle>() {
                    @Override
                    public void onResponse(Call<TheneNewsModle> call, Response<TheneNewsModle> response) {
                        // isSuccessful accepts every 2xx status, but only exactly 200 is mapped.
                        // For example, a 204 goes to the empty-news path below.
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                // A null data list counts as failure, but an empty list does not.
                                // An empty list stores "[]" and passes an empty list to bingData.
                                if (response.body().data != null) {

                                    for (int j = 0; j < response.body().data.size(); j++) {
                                        // The image address is taken as-is, even when null or
                                        // empty. Unlike getNewsData, there is no icon fallback
                                        // here.
                                        String replacedPath = response.body().data.get(j).image_url;
                                        String link = response.body().data.get(j).url;
                                        String title = "";
                                        String description = "";
                                        // TextUtils.isEmpty is true for null, so this test reduces
                                        // to a null check, and an empty title is copied unchanged.
                                        if (response.body().data.get(j).title == null &&
                                                TextUtils.isEmpty(response.body().data.get(j).title)) {
                                            title = "";
                                        } else {
                                            title = response.body().data.get(j).title;
                                        }

                                        if (response.body().data.get(j).description == null &&
                                                TextUtils.isEmpty(response.body().data.get(j).description)) {
                                            description = "";
                                        } else {
                                            description = response.body().data.get(j).description;
                                        }

                                        // Description fallback order is description, then snippet,
                                        // then title. Example: description "" with snippet "Short
                                        // text" gives "Short text". If the snippet is also empty
                                        // and the title is "Headline", the next step gives
                                        // "Headline".
                                        if ((response.body().data.get(j).description == null ||
                                                TextUtils.isEmpty(response.body().data.get(j).description)) && TextUtils.isEmpty(description)) {
                                            description = response.body().data.get(j).snippet;
                                        }
                                        if (TextUtils.isEmpty(description) && !TextUtils.isEmpty(title)) {
                                            description = title;
                                        }
                                        // Only link, description and image are set; the title
                                        // serves only as a fallback for the description.
                                        BingNewsValue bingnewsValue = new BingNewsValue();
                                        bingnewsValue.setUrl(link);

                                        bingnewsValue.setDescription(description);
                                        BingNewsImage bingnewsImage = new BingNewsImage();
                                        BingNewsThamb bingnewsthamb = new BingNewsThamb();
                                        // The thumbnail type tag stays empty; only contentUrl
                                        // carries data.
                                        bingnewsthamb._type = "";
                                        bingnewsthamb.contentUrl = replacedPath;
                                        bingnewsImage.setThumbnail(bingnewsthamb);
                                        bingnewsValue.setImage(bingnewsImage);
                                        newsValues.add(bingnewsValue);
                                    }

                                    // Stored before the listener runs, so the saved JSON matches
                                    // the list the listener receives.
                                    PerManager.setNews(new Gson().toJson(newsValues));
                                    bingnewsdata.bingData(newsValues);
                                } else {
                                    // Replaces any earlier stored news with an empty string before
                                    // handing over to HindiTelgu.indianWorld(1).
                                    PerManager.setNews("");
                                    HindiTelgu.indianWorld(1);
                                }
                            } else {
                                PerManager.setNews("");
                                HindiTelgu.indianWorld(1);

                            }
                        } else {
                            PerManager.setNews("");
                            HindiTelgu.indianWorld(1);

                        }
                    }

                    // A Retrofit failure, such as an I/O or conversion error, ends the same way as
                    // a bad response.
                    @Override
                    public void onFailure(Call<TheneNewsModle> call, Throwable t) {
                        PerManager.setNews("");
                        HindiTelgu.indianWorld(1);
                    }
                });
    }

    /**
     * Primary loader. The request carries only the language; the country decides the fallback once
     * the request fails or returns nothing. country must be non-null, since it is dereferenced at
     * once. The same fallback choice appears in four places: null or empty results, a 2xx status
     * other than 200, a non-2xx status, and onFailure.
     */
    public static void getNewsData(String language, String country, BingNewsData bingnewsdata) {
        country.toUpperCase();

        List<BingNewsValue> newsValues = new ArrayList<>();
        // enqueue returns at once; results arrive in the callback below.
        TheneNewsClint.getClient("https://newsdata.io/")
                .getNewsData("YOUR_NEWSDATA_API_KEY", language).enqueue(
                new Callback<NewsDataResponse>() {
                    @Override
                    public void onResponse(Call<NewsDataResponse> call, Response<NewsDataResponse> response) {
                        if (response.isSuccessful()) {
                            if (response.code() == 200) {
                                // Unlike getTheneNews, an empty results list counts as failure
                                // here and triggers the fallback.
                                if (response.body().results != null && response.body().results.size() != 0) {

                                    // Each result becomes one BingNewsValue, kept in response
                                    // order.
                                    for (int j = 0; j < response.body().results.size(); j++) {
                                        String replacedPath = response.body().results.get(j).image_url;
                                        String link = response.body().results.get(j).link;
                                        // Prefers the article image and uses the source icon only
                                        // when image_url is null; an empty string is kept.
                                        // Example: image_url null with source_icon set gives the
                                        // icon address.
                                        replacedPath = response.body().results.get(j).image_url != null ? response.body().results.get(j).image_url : response.body().results.get(j).source_icon;
                                        String title = "";
                                        String description = "";
                                        if (response.body().results.get(j).title == null &&
                                                TextUtils.isEmpty(response.body().results.get(j).title)) {
                                            title = "";
                                        } else {
                                            title = response.body().results.get(j).title;
                                        }

                                        if (response.body().results.get(j).description == null &&
                                                TextUtils.isEmpty(response.body().results.get(j).description)) {
                                            description = "";
                                        } else {
                                            description = response.body().results.get(j).description;
                                        }

                                        // Fallback order here is description, then title; there is
                                        // no snippet step as in the secondary loader.
                                        if ((response.body().results.get(j).description == null ||
                                                TextUtils.isEmpty(response.body().results.get(j).description)) && TextUtils.isEmpty(description)) {
                                            description = response.body().results.get(j).title;
                                        }
                                        if (TextUtils.isEmpty(description) && !TextUtils.isEmpty(title)) {
                                            description = title;
                                        }
                                        BingNewsValue bingnewsValue = new BingNewsValue();
                                        bingnewsValue.setUrl(link);

                                        bingnewsValue.setDescription(description);
                                        BingNewsImage bingnewsImage = new BingNewsImage();
                                        BingNewsThamb bingnewsthamb = new BingNewsThamb();
                                        bingnewsthamb._type = "";
                                        bingnewsthamb.contentUrl = replacedPath;
                                        bingnewsImage.setThumbnail(bingnewsthamb);
                                        bingnewsValue.setImage(bingnewsImage);
                                        newsValues.add(bingnewsValue);
                                    }

                                    // Success path: the list is stored as JSON, then the listener
                                    // is notified, and the secondary loader is not called.
                                    PerManager.setNews(new Gson().toJson(newsValues));
                                    bingnewsdata.bingData(newsValues);
                                } else {
                                    // Stored news is cleared before the fallback is chosen, so it
                                    // stays empty if the fallback also fails.
                                    PerManager.setNews("");

                                    // Country codes are compared exactly and case-sensitively
                                    // against lowercase values. For example, "de" goes to
                                    // getTheneNews, while "DE" or "in" goes to
                                    // HindiTelgu.indianWorld(1).
                                    if (country.equals("sa")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("br")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("de")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("th")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("pk")) {
                                        // The "pk" branch is the only one that changes the
                                        // language, asking the secondary service for "ar" instead
                                        // of the caller's language.
                                        getTheneNews("ar", country, bingnewsdata);
                                    } else if (country.equals("ru")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("tr")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("kr")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("fr")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("jp")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else if (country.equals("id")) {
                                        getTheneNews(language, country, bingnewsdata);
                                    } else {

                                        HindiTelgu.indianWorld(1);

                                    }

                                }
                            } else {
                                // Same fallback as above, for a 2xx status other than 200.
                                PerManager.setNews("");
                                if (country.equals("sa")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("br")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("de")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("th")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("pk")) {
                                    getTheneNews("ar", country, bingnewsdata);
                                } else if (country.equals("ru")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("tr")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("kr")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("fr")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("jp")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else if (country.equals("id")) {
                                    getTheneNews(language, country, bingnewsdata);
                                } else {
                                    HindiTelgu.indianWorld(1);
                                }
                            }
                        } else {
                            // Same fallback for a non-2xx status, such as 404 or 500.
                            PerManager.setNews("");
                            if (country.equals("sa")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("br")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("de")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("th")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("pk")) {
                                getTheneNews("ar", country, bingnewsdata);
                            } else if (country.equals("ru")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("tr")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("kr")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("fr")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("jp")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else if (country.equals("id")) {
                                getTheneNews(language, country, bingnewsdata);
                            } else {
                                HindiTelgu.indianWorld(1);
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<NewsDataResponse> call, Throwable t) {
                        // Same fallback when the call itself fails, for example with no network.
                        PerManager.setNews("");
                        if (country.equals("sa")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("br")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("de")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("th")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("pk")) {
                            getTheneNews("ar", country, bingnewsdata);
                        } else if (country.equals("ru")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("tr")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("kr")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("fr")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("jp")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else if (country.equals("id")) {
                            getTheneNews(language, country, bingnewsdata);
                        } else {
                            HindiTelgu.indianWorld(1);
                        }
                    }
                });
    }
}

/*
 * Supplies a fixed, hard-coded list of search phrases wrapped in ShortModle objects. The single
 * static method keyword() builds a fresh ArrayList on every call, appends 206 entries in source
 * order and returns it, so nothing is shared between callers and no setup or call order is needed.
 * Each entry passes four strings to the ShortModle constructor. The first is a short numeric
 * label. The phrase sits in the third argument for most rows and in the second for the
 * Arabic-script rows. The fourth argument is empty in every row.
 */
package com.pelvivia.gurry.kvbrowser.keyword;

import com.pelvivia.gurry.kvbrowser.short_sites.ShortModle;

import java.util.ArrayList;

/**
 * Has no fields and no state, and keyword() is static, so callers use it without creating an
 * instance.
 */
public class KeyWord {
    /**
     * Each call returns a new list rather than a cached one, so a caller that sorts, filters or
     * removes items changes only its own copy. The cost is rebuilding 206 objects per call. The
     * result is never null or empty, and its order is exactly the order of the add calls below,
     * which is what any positional use of the list sees.
     */
    public static ArrayList<ShortModle> keyword(){
        // Starts at the default capacity, and the backing array grows as the 206 add calls run;
        // this does not affect the contents or their order.
        ArrayList<ShortModle> list = new ArrayList<>();
        // The first argument is a numeric label held as text, not a unique key or a position.
        // Index 0 here has label "1", but index 5 has label "7" because the run 1, 2, 3, 4, 5
        // skips 6. Code that looks entries up by label, or assumes a label matches a list
        // position, would get mismatches.
        list.add(new ShortModle("1", "", "Satta king",  ""));
        list.add(new ShortModle("2", "", "Whatsapp web", ""));
        list.add(new ShortModle("3", "", "Sarkari result", ""));
        list.add(new ShortModle("4", "", "Translate", ""));
        list.add(new ShortModle("5", "", "Weather", ""));
        list.add(new ShortModle("7", "", "xsmb", ""));
        list.add(new ShortModle("8", "", "Satta", ""));
        // From here the label is "1" row after row, whatever the position, so these rows carry no
        // ordering information in their label. Only the list index tells them apart.
        list.add(new ShortModle("1", "", "Yandex",  ""));
        list.add(new ShortModle("1", "", "Clima",  ""));
        list.add(new ShortModle("1", "", "Ibomma",  ""));
        list.add(new ShortModle("1", "", "Flipkart",  ""));
        list.add(new ShortModle("1", "", "Youtube",  ""));
        list.add(new ShortModle("1", "", "xổ số miền nam",  ""));
        list.add(new ShortModle("1", "", "Tradutor",  ""));
        list.add(new ShortModle("1", "", "Hava durumu",  ""));
        list.add(new ShortModle("1", "", "Instagram",  ""));
        list.add(new ShortModle("1", "", "Bbc news",  ""));
        list.add(new ShortModle("1", "", "Matka",  ""));
        list.add(new ShortModle("1", "", "Google translate",  ""));
        list.add(new ShortModle("1", "", "e devlet",  ""));
        list.add(new ShortModle("1", "", "Previsão do tempo",  ""));
        list.add(new ShortModle("1", "", "天気",  ""));
        list.add(new ShortModle("1", "", "Weather tomorrow",  ""));
        list.add(new ShortModle("1", "", "dpboss",  ""));
        list.add(new ShortModle("1", "", "Facebook",  ""));
        list.add(new ShortModle("1", "", "gg dịch",  ""));
        list.add(new ShortModle("1", "", "xổ số miền bắc",  ""));
        // This phrase repeats an earlier row exactly ("Translate" at index 3 and again at index
        // 27), and ArrayList keeps both. A consumer that needs distinct phrases has to remove
        // duplicates itself.
        list.add(new ShortModle("1", "", "Translate",  ""));
        list.add(new ShortModle("1", "", "uol",  ""));
        list.add(new ShortModle("1", "", "onet",  ""));
        list.add(new ShortModle("1", "", "English to hindi",  ""));
        list.add(new ShortModle("1", "", "Pogoda",  ""));
        list.add(new ShortModle("1", "", "Cricket",  ""));
        list.add(new ShortModle("1", "", "Google dịch",  ""));
        list.add(new ShortModle("1", "", "บ้านผลบอล",  ""));
        list.add(new ShortModle("1", "", "Amazon",  ""));
        list.add(new ShortModle("1", "", "Download video tiktok",  ""));
        list.add(new ShortModle("1", "", "IPL",  ""));
        list.add(new ShortModle("1", "", "Google",  ""));
        list.add(new ShortModle("1", "", "HDFC netbanking",  ""));
        list.add(new ShortModle("1", "", "Live cricket score",  ""));
        list.add(new ShortModle("1", "", "English to tagalog",  ""));
        list.add(new ShortModle("1", "", "IPL live score",  ""));
        list.add(new ShortModle("1", "", "Hotmail",  ""));
        // "Weather" also appears twice, at index 4 with label "5" and at index 44 with label "1".
        // The same phrase is therefore reachable through two positions with different labels.
        list.add(new ShortModle("1", "", "Weather",  ""));
        list.add(new ShortModle("1", "", "Where is my train",  ""));
        list.add(new ShortModle("1", "", "Cuando cobro",  ""));
        list.add(new ShortModle("1", "", "o que significa",  ""));
        list.add(new ShortModle("1", "", "What is my ip",  ""));
        list.add(new ShortModle("1", "", "o que é ácido hialurônico",  ""));
        list.add(new ShortModle("1", "", "cuando juega boca",  ""));
        list.add(new ShortModle("1", "", "How to delete instagram account",  ""));
        list.add(new ShortModle("1", "", "How many states in india",  ""));
        list.add(new ShortModle("1", "", "What is my ip address",  ""));
        list.add(new ShortModle("1", "", "Who is the president of india",  ""));
        list.add(new ShortModle("1", "", "Google maps",  ""));
        list.add(new ShortModle("1", "", "Walgreens",  ""));
        list.add(new ShortModle("1", "", "Amazon prime",  ""));
        list.add(new ShortModle("1", "", "CNN",  ""));
        list.add(new ShortModle("1", "", "News",  ""));
        list.add(new ShortModle("1", "", "Twitter",  ""));
        list.add(new ShortModle("1", "", "Netflix",  ""));
        list.add(new ShortModle("1", "", "Gmail login",  ""));
        list.add(new ShortModle("1", "", "Linkedin",  ""));
        list.add(new ShortModle("1", "", "Dollar general",  ""));
        list.add(new ShortModle("1", "", "Hotels",  ""));
        list.add(new ShortModle("1", "", "Wikipedia",  ""));
        list.add(new ShortModle("1", "", "Bing",  ""));
        list.add(new ShortModle("1", "", "Girls",  ""));
        list.add(new ShortModle("1", "", "Hotmail sign in",  ""));
        list.add(new ShortModle("1", "", "Games",  ""));
        list.add(new ShortModle("1", "", "Youtube music videos",  ""));
        list.add(new ShortModle("1", "", "Home",  ""));
        list.add(new ShortModle("1", "", "how to screenshot on windows",  ""));
        // Cyrillic-script phrases begin here. Their labels run 1, 3, 3, 4, 5, 6, 8, 8 and then
        // fall back to "1", so within this block the label also repeats and is not a row number.
        list.add(new ShortModle("1", "", "Гугл",  ""));
        list.add(new ShortModle("3", "", "Новости",  ""));
        list.add(new ShortModle("3", "", "Погода",  ""));
        list.add(new ShortModle("4", "", "Ютуб",  ""));
        list.add(new ShortModle("5", "", "ВКонтакте",  ""));
        list.add(new ShortModle("6", "", "Музыка",  ""));
        list.add(new ShortModle("8", "", "Фильмы",  ""));
        list.add(new ShortModle("8", "", "В-программа",  ""));
        list.add(new ShortModle("1", "", "Рецепты",  ""));
        list.add(new ShortModle("1", "", "Путешествия",  ""));
        list.add(new ShortModle("1", "", "Игры",  ""));
        list.add(new ShortModle("1", "", "Спорт",  ""));
        list.add(new ShortModle("1", "", "Акции",  ""));
        list.add(new ShortModle("1", "", "Мода",  ""));
        list.add(new ShortModle("1", "", "Красота",  ""));
        list.add(new ShortModle("1", "", "Здоровье",  ""));
        list.add(new ShortModle("1", "", "Работа",  ""));
        list.add(new ShortModle("1", "", "Образование",  ""));
        list.add(new ShortModle("1", "", "Технологии",  ""));
        list.add(new ShortModle("1", "", "Автомобили",  ""));
        list.add(new ShortModle("1", "", "Шопинг",  ""));
        list.add(new ShortModle("1", "", "Золото",  ""));
        list.add(new ShortModle("1", "", "Дизайн",  ""));
        list.add(new ShortModle("1", "", "여성 Кофе",  ""));
        list.add(new ShortModle("1", "", "Женская мода",  ""));
        // Hangul phrases follow with the same label pattern as the block above (1, 3, 3, 4, 5, 6,
        // 8, 8, then 1). The phrase stays in the third argument and the second argument stays
        // empty.
        list.add(new ShortModle("1", "", "구글",  ""));
        list.add(new ShortModle("3", "", "뉴스",  ""));
        list.add(new ShortModle("3", "", "날씨",  ""));
        list.add(new ShortModle("4", "", "유튜브",  ""));
        list.add(new ShortModle("5", "", "페이스북",  ""));
        list.add(new ShortModle("6", "", "음악",  ""));
        list.add(new ShortModle("8", "", "영화",  ""));
        list.add(new ShortModle("8", "", "프로그램",  ""));
        list.add(new ShortModle("1", "", "레시피",  ""));
        list.add(new ShortModle("1", "", "여행",  ""));
        list.add(new ShortModle("1", "", "게임",  ""));
        list.add(new ShortModle("1", "", "스포츠",  ""));
        list.add(new ShortModle("1", "", "주식",  ""));
        list.add(new ShortModle("1", "", "패션",  ""));
        list.add(new ShortModle("1", "", "뷰티",  ""));
        list.add(new ShortModle("1", "", "건강",  ""));
        list.add(new ShortModle("1", "", "취업",  ""));
        list.add(new ShortModle("1", "", "교육",  ""));
        list.add(new ShortModle("1", "", "테크놀로지",  ""));
        list.add(new ShortModle("1", "", "자동차",  ""));
        list.add(new ShortModle("1", "", "쇼핑",  ""));
        list.add(new ShortModle("1", "", "금값",  ""));
        list.add(new ShortModle("1", "", "디자인",  ""));
        list.add(new ShortModle("1", "", "여성 패션",  ""));
        list.add(new ShortModle("1", "", "유아교육",  ""));
        // In these Thai rows the labels count up from 1 to 12, and the second argument is filled
        // as well as the third, unlike every row above where the second is empty.
        list.add(new ShortModle("1", "กูเกิล", "กูเกิล", ""));
        list.add(new ShortModle("2", "ข่าว", "ข่าว", ""));
        list.add(new ShortModle("3", "อากาศ ", "อากาศ", ""));
        list.add(new ShortModle("4", "เฟสบุ๊ค", "เฟสบุ๊ค", ""));
        list.add(new ShortModle("5", "ยูทูบ", "ยูทูบ", ""));
        list.add(new ShortModle("6", "มหาวิทยาลัย", "มหาวิทยาลัย", ""));
        list.add(new ShortModle("7", "ท่องเที่ยว", "ท่องเที่ยว", ""));
        list.add(new ShortModle("8", "ร้านอาหาร", "ร้านอาหาร", ""));
        list.add(new ShortModle("9", "หนัง", "หนัง", ""));
        list.add(new ShortModle("10", "ร้านสวย", "ร้านสวย", ""));
        list.add(new ShortModle("11", "เกม", "เกม", ""));
        list.add(new ShortModle("12", "โรคระบาด", "โรคระบาด", ""));
        // From label 13 through 25 the second argument is empty again while the labels keep
        // counting up. The second-argument layout therefore changes partway through one unbroken
        // run of labels.
        list.add(new ShortModle("13", "", "วิทยาศาสตร์", ""));
        list.add(new ShortModle("14", "", "แต่งงาน", ""));
        list.add(new ShortModle("15", "", "หุ้น", ""));
        list.add(new ShortModle("16", "", "แฟชั่น", ""));
        list.add(new ShortModle("17", "", "ทำอาหาร", ""));
        list.add(new ShortModle("18", "", "การศึกษา", ""));
        list.add(new ShortModle("19", "", "ไอที", ""));
        list.add(new ShortModle("20", "", "สุขภาพ", ""));
        list.add(new ShortModle("21", "", "เพลง", ""));
        list.add(new ShortModle("22", "", "กีฬา", ""));
        list.add(new ShortModle("23", "", "ภาพยนตร์ใหม่ ", ""));
        list.add(new ShortModle("24", "", "การ์ตูน", ""));
        list.add(new ShortModle("25", "", "หางาน", ""));
        // Arabic-script rows reverse the layout: the phrase is in the second argument and the
        // third is empty. Code that reads only the third argument gets an empty string for each of
        // these 30 rows.
        list.add(new ShortModle("1", "جوجل", "", ""));
        list.add(new ShortModle("2", "الطقس", "", ""));
        list.add(new ShortModle("3", "أخبار السعودية", "", ""));
        list.add(new ShortModle("4", "أمازون السعودية", "", ""));
        list.add(new ShortModle("5", "يوتيوب", "", ""));
        list.add(new ShortModle("6", "ترجمة", "", ""));
        list.add(new ShortModle("7", "الأفلام", "", ""));
        list.add(new ShortModle("8", "الرياضة", "", ""));
        list.add(new ShortModle("9", "العاب", "", ""));
        list.add(new ShortModle("10", "مسلسلات رمضان", "", ""));
        list.add(new ShortModle("11", "السياحة في السعودية", "", ""));
        list.add(new ShortModle("12", "الوظائف", "", ""));
        list.add(new ShortModle("13", "وصفات طهي", "", ""));
        list.add(new ShortModle("14", "صحة", "", ""));
        list.add(new ShortModle("15", "تعليم", "", ""));
        list.add(new ShortModle("16", "تسوق اونلاين", "", ""));
        list.add(new ShortModle("17", "فنادق في السعودية", "", ""));
        list.add(new ShortModle("18", "تكنولوجيا", "", ""));
        list.add(new ShortModle("19", "التاريخ الإسلامي", "", ""));
        list.add(new ShortModle("20", "العملات الرقمية", "", ""));
        list.add(new ShortModle("21", "السفر", "", ""));
        // The label "21" appears on this row and on the one before it, and "22" is never used.
        // Labels in this block are therefore neither unique nor contiguous, even though they
        // otherwise count from 1 to 30.
        list.add(new ShortModle("21", "المطاعم في السعودية", "", ""));
        list.add(new ShortModle("23", "الأزياء", "", ""));
        list.add(new ShortModle("24", "الموسيقى", "", ""));
        list.add(new ShortModle("25", "السيارات", "", ""));
        list.add(new ShortModle("26", "العاب فيديو", "", ""));
        list.add(new ShortModle("27", "تمويل عقاري", "", ""));
        list.add(new ShortModle("28", "تطبيقات الهاتف", "", ""));
        list.add(new ShortModle("29", "تاريخ السعودية", "", ""));
        list.add(new ShortModle("30", "تسوق الملابس", "", ""));
        // The earlier layout returns here and lasts to the end of the list: label "1", phrase in
        // the third argument, and the second and fourth arguments empty.
        list.add(new ShortModle("1", "", "Indian Super League",  ""));
        list.add(new ShortModle("1", "", "Asia Cup",  ""));
        list.add(new ShortModle("1", "", "How to get blue tick on Instagram",  ""));
        list.add(new ShortModle("1", "", "Target",  ""));
        list.add(new ShortModle("1", "", "job vacancy",  ""));
        list.add(new ShortModle("1", "", "work from home",  ""));
        list.add(new ShortModle("1", "", "government jobs",  ""));
        list.add(new ShortModle("1", "", "central government jobs",  ""));
        list.add(new ShortModle("1", "", "Instagram videos downloader",  ""));
        list.add(new ShortModle("1", "", "Food near me",  ""));
        list.add(new ShortModle("1", "", "Feather today",  ""));
        list.add(new ShortModle("1", "", "Dating sites",  ""));
        list.add(new ShortModle("1", "", "Movies near me",  ""));
        list.add(new ShortModle("1", "", "Home depot near me",  ""));
        list.add(new ShortModle("1", "", "KFC near me",  ""));
        list.add(new ShortModle("1", "", "Good bars near me",  ""));
        list.add(new ShortModle("1", "", "Happy birthday wishes",  ""));
        list.add(new ShortModle("1", "", "Iphone 15",  ""));
        list.add(new ShortModle("1", "", "Play free online games",  ""));
        list.add(new ShortModle("1", "", "Dollar Price",  ""));
        list.add(new ShortModle("1", "", "Looking for",  ""));
        list.add(new ShortModle("1", "", "Looking for job",  ""));
        list.add(new ShortModle("1", "", "zoom",  ""));
        list.add(new ShortModle("1", "", "pdf to jpg",  ""));
        list.add(new ShortModle("1", "", "pdf to word",  ""));
        list.add(new ShortModle("1", "", "Looking gorgeous",  ""));
        // This is the last entry, at index 205. Adding rows after it only appends, so every index
        // above stays the same. Inserting a row earlier would shift all later indices by one.
        list.add(new ShortModle("1", "", "pdf",  ""));



        // The list is returned as the concrete ArrayList type, so callers can add or remove items
        // directly. Because each call builds a new list, those changes never reach later calls.
        return list;
    }
}

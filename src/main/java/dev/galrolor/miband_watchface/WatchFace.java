/*
 * Holds one watch face record in the shape used by Cloud Firestore object mapping: strings for the
 * author and links, Long values for creation date, binary size and count, and nullable Boolean
 * feature, background and language flags, all read and written through plain public getters and
 * setters. The document ID is injected into firestoreId through the DocumentId annotation and can
 * also be reached through getId and setId. Identity depends on createDate alone, because equals
 * and hashCode both use only that field. As a result, hash-based collections and list lookups
 * treat two faces with the same creation date as the same face.
 */
package dev.galrolor.miband_watchface;

import com.google.firebase.firestore.DocumentId;

import java.util.List;
import java.util.Objects;

/**
 * There is no explicit constructor, so Java supplies the public no-argument constructor that
 * Firestore needs before it fills the fields through the setters.
 */
public class WatchFace {
    private String author;
    private String gifUrl;
    private String binUrl;
    private String srcLink;
    private String donateLink;
    /**
     * This is the only field used by equals and hashCode, and equals calls its equals method, so
     * it must be non-null on the object being compared.
     */
    private Long createDate;
    private Long binSize;
    private Long count;
    /**
     * The flags are boxed Booleans, so a flag missing from the stored document stays null. Its
     * getter then returns null, and unboxing that into a primitive boolean throws
     * NullPointerException.
     */
    private Boolean pdaFlag;
    private Boolean awFlag;
    private Boolean active;
    private Boolean analog;
    private Boolean digital;
    /**
     * Firestore takes property names from accessor names, so getHour_24 and setHour_24 map to the
     * field "hour_24". Renaming an accessor changes which stored field it reads and writes.
     */
    private Boolean hour_24;
    private Boolean hour_12;
    private Boolean weather;
    private Boolean date;
    private Boolean dayOfWeek;
    private Boolean battery;
    private Boolean bg_white;
    private Boolean bg_black;
    private Boolean bg_other;
    private Boolean russian;
    private Boolean english;
    private Boolean french;
    private Boolean portuguese;
    private Boolean deutsch;
    private Boolean spanish;
    private Boolean polish;
    private Boolean italian;
    private Boolean all_language;
    private Boolean seconds;
    private Boolean pulse;
    private Boolean steps;
    private Boolean distance;
    private Boolean calories;
    private Boolean donate;
    /**
     * When a snapshot is converted, Firestore fills this field with the document's own ID rather
     * than with a field from the document body.
     */
    @DocumentId
    private String firestoreId;

    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<String> tagArray;

    private String id;

    // Comparing objects by creation date
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        WatchFace watchFace = (WatchFace) o;
        // Only creation dates are compared. For example, two faces whose createDate is 1000L are
        // equal even if their authors and URLs differ. If this object's createDate is null, this
        // line throws NullPointerException. If only the other object's createDate is null, the
        // result is false.
        return createDate.equals(watchFace.createDate);
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getAll_language() {
        return all_language;
    }

    public Boolean getAnalog() {
        return analog;
    }

    public String getAuthor() {
        return author;
    }

    public Boolean getAwFlag() {
        return awFlag;
    }

    public Boolean getBattery() {
        return battery;
    }

    public Boolean getBg_black() {
        return bg_black;
    }

    public Boolean getBg_other() {
        return bg_other;
    }

    public Boolean getBg_white() {
        return bg_white;
    }

    public Long getBinSize() {
        return binSize;
    }

    public String getBinUrl() {
        return binUrl;
    }

    public Boolean getCalories() {
        return calories;
    }

    public Long getCount() {
        return count;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public Boolean getDate() {
        return date;
    }

    public Boolean getDayOfWeek() {
        return dayOfWeek;
    }

    public Boolean getDeutsch() {
        return deutsch;
    }

    public Boolean getDigital() {
        return digital;
    }

    public Boolean getDistance() {
        return distance;
    }

    public Boolean getDonate() {
        return donate;
    }

    public String getDonateLink() {
        return donateLink;
    }

    public Boolean getEnglish() {
        return english;
    }

    public String getFirestoreId() {
        return firestoreId;
    }

    public Boolean getFrench() {
        return french;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public Boolean getHour_12() {
        return hour_12;
    }

    public Boolean getHour_24() {
        return hour_24;
    }

    /**
     * Returns firestoreId, so getId and getFirestoreId always give the same value.
     */
    public String getId() {
        return firestoreId;
    }

    public Boolean getItalian() {
        return italian;
    }

    public Boolean getPdaFlag() {
        return pdaFlag;
    }

    public Boolean getPolish() {
        return polish;
    }

    public Boolean getPortuguese() {
        return portuguese;
    }

    public Boolean getPulse() {
        return pulse;
    }

    public Boolean getRussian() {
        return russian;
    }

    public Boolean getSeconds() {
        return seconds;
    }

    public Boolean getSpanish() {
        return spanish;
    }

    public String getSrcLink() {
        return srcLink;
    }

    public Boolean getSteps() {
        return steps;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this face's
     * tags.
     */
    public List<String> getTagArray() {
        return tagArray;
    }

    public Boolean getWeather() {
        return weather;
    }

    @Override
    public int hashCode() {
        // Hashes only createDate to stay consistent with equals. Objects.hash wraps the value in a
        // one-element array, so a null date hashes to 31 and a createDate of 5L hashes to 31 + 5 =
        // 36.
        return Objects.hash(createDate);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setAll_language(Boolean all_language) {
        this.all_language = all_language;
    }

    public void setAnalog(Boolean analog) {
        this.analog = analog;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAwFlag(Boolean awFlag) {
        this.awFlag = awFlag;
    }

    public void setBattery(Boolean battery) {
        this.battery = battery;
    }

    public void setBg_black(Boolean bg_black) {
        this.bg_black = bg_black;
    }

    public void setBg_other(Boolean bg_other) {
        this.bg_other = bg_other;
    }

    public void setBg_white(Boolean bg_white) {
        this.bg_white = bg_white;
    }

    public void setBinSize(Long binSize) {
        this.binSize = binSize;
    }

    public void setBinUrl(String binUrl) {
        this.binUrl = binUrl;
    }

    public void setCalories(Boolean calories) {
        this.calories = calories;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public void setDate(Boolean date) {
        this.date = date;
    }

    public void setDayOfWeek(Boolean dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setDeutsch(Boolean deutsch) {
        this.deutsch = deutsch;
    }

    public void setDigital(Boolean digital) {
        this.digital = digital;
    }

    public void setDistance(Boolean distance) {
        this.distance = distance;
    }

    public void setDonate(Boolean donate) {
        this.donate = donate;
    }

    public void setDonateLink(String donateLink) {
        this.donateLink = donateLink;
    }

    public void setEnglish(Boolean english) {
        this.english = english;
    }

    public void setFirestoreId(String firestoreId) {
        this.firestoreId = firestoreId;
    }

    public void setFrench(Boolean french) {
        this.french = french;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public void setHour_12(Boolean hour_12) {
        this.hour_12 = hour_12;
    }

    public void setHour_24(Boolean hour_24) {
        this.hour_24 = hour_24;
    }

    /**
     * Writes into firestoreId, so calling this replaces the document ID that Firestore injected.
     */
    public void setId(String id) {
        this.firestoreId = id;
    }

    public void setItalian(Boolean italian) {
        this.italian = italian;
    }

    public void setPdaFlag(Boolean pdaFlag) {
        this.pdaFlag = pdaFlag;
    }

    public void setPolish(Boolean polish) {
        this.polish = polish;
    }

    public void setPortuguese(Boolean portuguese) {
        this.portuguese = portuguese;
    }

    public void setPulse(Boolean pulse) {
        this.pulse = pulse;
    }

    public void setRussian(Boolean russian) {
        this.russian = russian;
    }

    public void setSeconds(Boolean seconds) {
        this.seconds = seconds;
    }

    public void setSpanish(Boolean spanish) {
        this.spanish = spanish;
    }

    public void setSrcLink(String srcLink) {
        this.srcLink = srcLink;
    }

    public void setSteps(Boolean steps) {
        this.steps = steps;
    }

    /**
     * Keeps the caller's list instance, so later edits the caller makes to that list show up here.
     */
    public void setTagArray(List<String> tagArray) {
        this.tagArray = tagArray;
    }

    public void setWeather(Boolean weather) {
        this.weather = weather;
    }
}

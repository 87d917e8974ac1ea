/*
 * Holds one watch face record as Firestore maps it: URL strings for gif, png and bin, a count,
 * author and donate link, a creation value, tags and many Boolean flags, each behind a get/set
 * pair. Firestore fills firestoreId from the document ID, and getId reads it back as well.
 * Ordering and equality rest on different fields. compareTo ranks by count, highest first, while
 * equals and hashCode look only at createDate.
 */
package app.callbacks;

import com.google.firebase.firestore.DocumentId;

import java.util.List;
import java.util.Objects;

public class WatchFaceItem implements Comparable<WatchFaceItem> {
    /**
     * Compares the other item's count to this one's, so sorting puts higher counts first: counts 5
     * and 9 sort as 9, 5. A null count on either side throws NullPointerException. Equal counts
     * compare as 0 even when equals says the items differ, which matters to sorted sets and maps.
     */
    @Override
    public int compareTo(WatchFaceItem o) {
        return o.getCount().compareTo(this.getCount());
    }

    /**
     * Hashes createDate alone, matching equals, so items with the same createDate share a hash
     * whatever their other fields hold.
     */
    @Override
    public int hashCode() {
        return Objects.hash(createDate);
    }

    /**
     * Equality rests on createDate alone. A null createDate on this item throws
     * NullPointerException at the final comparison, while a null on the other item gives false.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;

        // Requires the exact class, so a subclass instance never equals a WatchFaceItem.
        if (o == null || WatchFaceItem.class != o.getClass()) return false;

        WatchFaceItem comp = (WatchFaceItem) o;
        return createDate.equals(comp.createDate);
    }

    private String id;

    /**
     * Firestore fills this field with the document's ID when it maps a document onto this class,
     * rather than reading a stored field.
     */
    @DocumentId
    private String firestoreId;

    /**
     * All properties use wrapper types, so a field missing from the document stays null. Unboxing
     * one of the Boolean flags without a check throws NullPointerException.
     */
    private String gifUrl;
    private String pngUrl;
    private Long binSize;
    private Long count;
    private String author;
    private String donateLink;
    private Long createDate;
    private List<String> tagArray;
    private String srcLink;
    private String binUrl;
    private Boolean date;
    private Boolean battery;
    private Boolean pulse;
    private Boolean digital;
    private Boolean calories;
    private Boolean donate;
    private Boolean bg_white;
    private Boolean analog;
    private Boolean active;
    private Boolean awFlag;
    private Boolean ukraine;
    private Boolean weather;
    private Boolean english;
    private Boolean hour_24;
    private Boolean portuguese;
    private Boolean deutsch;
    private Boolean dayOfWeek;
    private Boolean distance;
    private Boolean polish;
    private Boolean hour_12;
    private Boolean french;
    private Boolean seconds;
    private Boolean italian;
    private Boolean all_language;
    private Boolean spanish;
    private Boolean bg_other;
    private Boolean pdaFlag;
    private Boolean russian;
    private Boolean steps;
    private Boolean bg_black;

    /**
     * Firestore's bean mapping matches these get and set names to document fields, so renaming an
     * accessor changes which field it binds.
     */
    public Long getBinSize() {
        return binSize;
    }

    public void setBinSize(Long binSize) {
        this.binSize = binSize;
    }

    /**
     * count is the sort key for compareTo. Changing it does not reorder a list that was already
     * sorted.
     */
    public void setCount(Long count) {
        this.count = count;
    }

    public Boolean getPdaFlag() {
        return pdaFlag;
    }

    public void setPdaFlag(Boolean pdaFlag) {
        this.pdaFlag = pdaFlag;
    }

    public Boolean getDistance() {
        return distance;
    }

    public void setDistance(Boolean distance) {
        this.distance = distance;
    }

    public Boolean getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(Boolean dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Boolean getDeutsch() {
        return deutsch;
    }

    public void setDeutsch(Boolean deutsch) {
        this.deutsch = deutsch;
    }

    public Boolean getPortuguese() {
        return portuguese;
    }

    public void setPortuguese(Boolean portuguese) {
        this.portuguese = portuguese;
    }

    public Boolean getHour_24() {
        return hour_24;
    }

    public void setHour_24(Boolean hour24) {
        this.hour_24 = hour24;
    }

    public Boolean getEnglish() {
        return english;
    }

    public void setEnglish(Boolean english) {
        this.english = english;
    }

    public Boolean getWeather() {
        return weather;
    }

    public void setWeather(Boolean weather) {
        this.weather = weather;
    }

    public Boolean getUkraine() {
        return ukraine;
    }

    public void setUkraine(Boolean ukraine) {
        this.ukraine = ukraine;
    }

    public Boolean getAwFlag() {
        return awFlag;
    }

    public void setAwFlag(Boolean awFlag) {
        this.awFlag = awFlag;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getAnalog() {
        return analog;
    }

    public void setAnalog(Boolean analog) {
        this.analog = analog;
    }

    public Boolean getBg_white() {
        return bg_white;
    }

    public void setBg_white(Boolean bgWhite) {
        this.bg_white = bgWhite;
    }

    public Boolean getDonate() {
        return donate;
    }

    public void setDonate(Boolean donate) {
        this.donate = donate;
    }

    public Boolean getCalories() {
        return calories;
    }

    public void setCalories(Boolean calories) {
        this.calories = calories;
    }

    public Boolean getDigital() {
        return digital;
    }

    public void setDigital(Boolean digital) {
        this.digital = digital;
    }

    public Boolean getPulse() {
        return pulse;
    }

    public void setPulse(Boolean pulse) {
        this.pulse = pulse;
    }

    public Boolean getBattery() {
        return battery;
    }

    public void setBattery(Boolean battery) {
        this.battery = battery;
    }

    public Boolean getDate() {
        return date;
    }

    public void setDate(Boolean date) {
        this.date = date;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this item.
     */
    public List<String> getTagArray() {
        return tagArray;
    }

    public void setTagArray(List<String> tagArray) {
        this.tagArray = tagArray;
    }

    public String getSrcLink() {
        return srcLink;
    }

    public void setSrcLink(String srcLink) {
        this.srcLink = srcLink;
    }

    /**
     * May return null, and compareTo does not guard against that.
     */
    public Long getCount() {
        return count;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDonateLink() {
        return donateLink;
    }

    public void setDonateLink(String donateLink) {
        this.donateLink = donateLink;
    }

    public Long getCreateDate() {
        return createDate;
    }

    /**
     * createDate drives equals and hashCode. Changing it while the item is in a HashSet, or is a
     * HashMap key, leaves the item under its old hash.
     */
    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public String getBinUrl() {
        return binUrl;
    }

    public void setBinUrl(String binUrl) {
        this.binUrl = binUrl;
    }

    public String getFirestoreId() {
        return firestoreId;
    }

    /**
     * Returns firestoreId, so this always gives the same value as getFirestoreId.
     */
    public String getId() {
        return firestoreId;
    }

    /**
     * Changes only the id field; getId keeps returning firestoreId.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setFirestoreId(String firestoreId) {
        this.firestoreId = firestoreId;
    }

    public String getGifUrl() {
        return gifUrl;
    }

    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    public String getPngUrl() {
        return pngUrl;
    }

    public void setPngUrl(String pngUrl) {
        this.pngUrl = pngUrl;
    }

    public Boolean getPolish() {
        return polish;
    }

    public void setPolish(Boolean polish) {
        this.polish = polish;
    }

    public Boolean getHour_12() {
        return hour_12;
    }

    /**
     * hour_12 and hour_24 are independent fields, and neither setter clears the other, so both can
     * be true at once.
     */
    public void setHour_12(Boolean hour_12) {
        this.hour_12 = hour_12;
    }

    public Boolean getFrench() {
        return french;
    }

    public void setFrench(Boolean french) {
        this.french = french;
    }

    public Boolean getSeconds() {
        return seconds;
    }

    public void setSeconds(Boolean seconds) {
        this.seconds = seconds;
    }

    public Boolean getItalian() {
        return italian;
    }

    public void setItalian(Boolean italian) {
        this.italian = italian;
    }

    public Boolean getAll_language() {
        return all_language;
    }

    public void setAll_language(Boolean all_language) {
        this.all_language = all_language;
    }

    public Boolean getSpanish() {
        return spanish;
    }

    public void setSpanish(Boolean spanish) {
        this.spanish = spanish;
    }

    public Boolean getBg_other() {
        return bg_other;
    }

    public void setBg_other(Boolean bg_other) {
        this.bg_other = bg_other;
    }

    public Boolean getRussian() {
        return russian;
    }

    public void setRussian(Boolean russian) {
        this.russian = russian;
    }

    public Boolean getSteps() {
        return steps;
    }

    public void setSteps(Boolean steps) {
        this.steps = steps;
    }

    public Boolean getBg_black() {
        return bg_black;
    }

    /**
     * bg_black, bg_white and bg_other are separate flags, and no setter here keeps them mutually
     * exclusive.
     */
    public void setBg_black(Boolean bg_black) {
        this.bg_black = bg_black;
    }
}

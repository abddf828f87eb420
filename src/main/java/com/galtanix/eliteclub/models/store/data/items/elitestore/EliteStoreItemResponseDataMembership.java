/*
 * Holds what a package shows about the membership itself: one card image, a list of further card
 * images, a benefits document link and typed benefit pictures. All fields are plain values, set as
 * received.
 */
package com.galtanix.eliteclub.models.store.data.items.elitestore;

import java.util.ArrayList;
import java.util.List;

/**
 * The membership a package sells: its card picture(s), the benefit pictures and the benefits
 * document.
 */
public class EliteStoreItemResponseDataMembership {

    private int id;
    private String name;
    /**
     * A single picture kept apart from cardImages; nothing keeps the two in step, so one can be
     * set while the other is empty.
     */
    private String membershipCardImage;
    /**
     * Both lists start empty, so a membership without pictures iterates over nothing instead of
     * failing on null; a setter given null undoes that.
     */
    private List<String> cardImages = new ArrayList<>();
    /**
     * A link as text that is never checked, so an empty or null value must be handled before
     * opening it.
     */
    private String benefitPdfUrl;
    private List<EliteStoreItemResponseDataMembershipBenefitsImages> benefitsImages = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMembershipCardImage() {
        return membershipCardImage;
    }

    public void setMembershipCardImage(String membershipCardImage) {
        this.membershipCardImage = membershipCardImage;
    }

    public List<String> getCardImages() {
        return cardImages;
    }

    public void setCardImages(List<String> cardImages) {
        this.cardImages = cardImages;
    }

    public String getBenefitPdfUrl() {
        return benefitPdfUrl;
    }

    public void setBenefitPdfUrl(String benefitPdfUrl) {
        this.benefitPdfUrl = benefitPdfUrl;
    }

    public List<EliteStoreItemResponseDataMembershipBenefitsImages> getBenefitsImages() {
        return benefitsImages;
    }

    public void setBenefitsImages(List<EliteStoreItemResponseDataMembershipBenefitsImages> benefitsImages) {
        this.benefitsImages = benefitsImages;
    }
}

package net.cyritro.campusdigital.controller

import com.cyritro.templatesdk.models.Banner
import net.cyritro.campusdigital.models.AllBannerList

class BannerController {

    var isInit = false

    /**
     * clearAllBanner does not reset this list, so benefits survive a clear.
     */
    private var bannerBenefits = emptyList<Banner>()

    /** Lista donde se guardaran todos los banner de santander */
    private var santanderBanner = ArrayList<Banner>()
    /** Lista donde se guardaran todos los banner de la entidad */
    private var entityBanner = ArrayList<Banner>()

    /**
     * Metodo para vaciar las listas de banner de santander y de la entidad.
     */
    fun clearAllBanner() {
        // The lists are emptied in place. Setters keep the caller's list without copying, so the
        // caller's list and any AllBannerList already returned are emptied too.
        santanderBanner.clear()
        entityBanner.clear()
    }

    fun setBannerBenefits(bannerBenefits:List<Banner>){
        this.bannerBenefits = bannerBenefits
    }

    fun setSantanderBanner(santanderBanner:ArrayList<Banner>){
        // The reference is stored as given. Later changes by the caller show up here, and
        // clearAllBanner empties the caller's list.
        this.santanderBanner = santanderBanner
    }

    fun setEntityBanner(entityBanner:ArrayList<Banner>){
        this.entityBanner = entityBanner
    }

    /**
     * Metodo para hacer el get de todos los banner de Santander
     * @return AllBannerList
     */
    fun getOnlySantanderBanner() = AllBannerList(
        bannerBenefits = bannerBenefits,
        santanderBanner = santanderBanner,
        entityBanner = arrayListOf()
    )

    /**
     * Metodo para hacer el get de todos los banner
     * de la entidad
     * @return AllBannerList
     */
    fun getOnlyEntityBanner() = AllBannerList(
        bannerBenefits = emptyList(),
        santanderBanner = arrayListOf(),
        entityBanner = entityBanner
    )

    /**
     * Metodo para hacer el get de todos los banner
     * disponibles
     * @return AllBannerList
     */
    fun getAllBanner() = AllBannerList(
        bannerBenefits = bannerBenefits,
        santanderBanner = santanderBanner,
        entityBanner = entityBanner
    )
}

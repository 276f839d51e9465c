/*
 * Holds a set of optional product query criteria, each wrapped in an Apollo Optional so that an
 * unset field (Absent) stays distinct from one given a value, and gives the holder value
 * semantics. equals and hashCode walk the same 37 fields in the same order, so two instances that
 * compare equal always hash alike and can serve as map keys or for de-duplication. toString joins
 * a label from the companion object with each field value and ends with a closing parenthesis. The
 * labels live in companion-level lateinit fields that the companion init block fills through
 * resetLabels before any instance exists, and resetLabels can be called again later to reassign
 * them for every instance at once.
 */
package app.graphql.input

import com.apollographql.apollo3.api.Optional

/**
 * Every parameter defaults to Optional.Absent, so callers can name just the criteria they set and
 * leave the rest unset. The star projection lets each field carry any value type, and comparison
 * then relies on that value's own equals and hashCode. Fields are read-only, so an instance's hash
 * stays fixed once built as long as the wrapped values do not change.
 */
class ProductFilterInput(
  val first: Optional<*> = Optional.Absent,
  val after: Optional<*> = Optional.Absent,
  val last: Optional<*> = Optional.Absent,
  val before: Optional<*> = Optional.Absent,
  val name: Optional<*> = Optional.Absent,
  val sku: Optional<*> = Optional.Absent,
  val brand: Optional<*> = Optional.Absent,
  val category: Optional<*> = Optional.Absent,
  val priceMin: Optional<*> = Optional.Absent,
  val priceMax: Optional<*> = Optional.Absent,
  val color: Optional<*> = Optional.Absent,
  val size: Optional<*> = Optional.Absent,
  val material: Optional<*> = Optional.Absent,
  val weight: Optional<*> = Optional.Absent,
  val rating: Optional<*> = Optional.Absent,
  val inStock: Optional<*> = Optional.Absent,
  val onSale: Optional<*> = Optional.Absent,
  val tags: Optional<*> = Optional.Absent,
  val region: Optional<*> = Optional.Absent,
  val vendor: Optional<*> = Optional.Absent,
  val createdAfter: Optional<*> = Optional.Absent,
  val createdBefore: Optional<*> = Optional.Absent,
  val updatedAfter: Optional<*> = Optional.Absent,
  val updatedBefore: Optional<*> = Optional.Absent,
  val sortKey: Optional<*> = Optional.Absent,
  val sortOrder: Optional<*> = Optional.Absent,
  val minStock: Optional<*> = Optional.Absent,
  val maxStock: Optional<*> = Optional.Absent,
  val discount: Optional<*> = Optional.Absent,
  val warehouse: Optional<*> = Optional.Absent,
  val channel: Optional<*> = Optional.Absent,
  val locale: Optional<*> = Optional.Absent,
  val currency: Optional<*> = Optional.Absent,
  val country: Optional<*> = Optional.Absent,
  val language: Optional<*> = Optional.Absent,
  val season: Optional<*> = Optional.Absent,
  val condition: Optional<*> = Optional.Absent,
) {
  // Folds the field hashes in declaration order with the multiply-by-31 step, starting from 0; Int
  // arithmetic wraps on overflow, which only scrambles bits and never throws. Order matters: with
  // just two fields hashing to a and b the result would be 31*a + b, so moving a value from first
  // to after changes the hash. A new field must be added both here and in equals; adding it to
  // hashCode alone would let equal objects hash differently.
  override fun hashCode(): Int {
    var result = 0
    // Worked trace: after this step result equals first.hashCode(), and the next step makes it 31
    // times that plus after.hashCode().
    result = 31 * result + first.hashCode()
    result = 31 * result + after.hashCode()
    result = 31 * result + last.hashCode()
    result = 31 * result + before.hashCode()
    result = 31 * result + name.hashCode()
    result = 31 * result + sku.hashCode()
    result = 31 * result + brand.hashCode()
    result = 31 * result + category.hashCode()
    result = 31 * result + priceMin.hashCode()
    result = 31 * result + priceMax.hashCode()
    result = 31 * result + color.hashCode()
    result = 31 * result + size.hashCode()
    result = 31 * result + material.hashCode()
    result = 31 * result + weight.hashCode()
    result = 31 * result + rating.hashCode()
    result = 31 * result + inStock.hashCode()
    result = 31 * result + onSale.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + region.hashCode()
    result = 31 * result + vendor.hashCode()
    result = 31 * result + createdAfter.hashCode()
    result = 31 * result + createdBefore.hashCode()
    result = 31 * result + updatedAfter.hashCode()
    result = 31 * result + updatedBefore.hashCode()
    result = 31 * result + sortKey.hashCode()
    result = 31 * result + sortOrder.hashCode()
    result = 31 * result + minStock.hashCode()
    result = 31 * result + maxStock.hashCode()
    result = 31 * result + discount.hashCode()
    result = 31 * result + warehouse.hashCode()
    result = 31 * result + channel.hashCode()
    result = 31 * result + locale.hashCode()
    result = 31 * result + currency.hashCode()
    result = 31 * result + country.hashCode()
    result = 31 * result + language.hashCode()
    result = 31 * result + season.hashCode()
    result = 31 * result + condition.hashCode()
    // The returned value is the plain 37-step fold with no final mixing, so fields near the end
    // shift the result less than early ones before wrapping.
    return result
  }

  // Returns true only when other is a ProductFilterInput whose 37 fields each equal this one's,
  // compared with == and so through each Optional's equals, stopping at the first mismatch.
  // Because Absent and a present value are different Optional states, an instance that leaves a
  // field unset never equals one that sets it, even when the set value is null.
  override fun equals(other: Any?): Boolean {
    // Identity shortcut: the same reference needs no field checks and is always equal to itself.
    if (this === other) {
      return true
    }
    // Rejects null and every other type; the class is final by Kotlin default, so no subclass with
    // extra state can reach the field checks.
    if (other !is ProductFilterInput) {
      return false
    }
    // Field checks run in the same order as in hashCode; the order only affects how soon a
    // mismatch is found, not the result.
    if (this.first != other.first) {
      return false
    }
    if (this.after != other.after) {
      return false
    }
    if (this.last != other.last) {
      return false
    }
    if (this.before != other.before) {
      return false
    }
    if (this.name != other.name) {
      return false
    }
    if (this.sku != other.sku) {
      return false
    }
    if (this.brand != other.brand) {
      return false
    }
    if (this.category != other.category) {
      return false
    }
    if (this.priceMin != other.priceMin) {
      return false
    }
    if (this.priceMax != other.priceMax) {
      return false
    }
    if (this.color != other.color) {
      return false
    }
    if (this.size != other.size) {
      return false
    }
    if (this.material != other.material) {
      return false
    }
    if (this.weight != other.weight) {
      return false
    }
    if (this.rating != other.rating) {
      return false
    }
    if (this.inStock != other.inStock) {
      return false
    }
    if (this.onSale != other.onSale) {
      return false
    }
    if (this.tags != other.tags) {
      return false
    }
    if (this.region != other.region) {
      return false
    }
    if (this.vendor != other.vendor) {
      return false
    }
    if (this.createdAfter != other.createdAfter) {
      return false
    }
    if (this.createdBefore != other.createdBefore) {
      return false
    }
    if (this.updatedAfter != other.updatedAfter) {
      return false
    }
    if (this.updatedBefore != other.updatedBefore) {
      return false
    }
    if (this.sortKey != other.sortKey) {
      return false
    }
    if (this.sortOrder != other.sortOrder) {
      return false
    }
    if (this.minStock != other.minStock) {
      return false
    }
    if (this.maxStock != other.maxStock) {
      return false
    }
    if (this.discount != other.discount) {
      return false
    }
    if (this.warehouse != other.warehouse) {
      return false
    }
    if (this.channel != other.channel) {
      return false
    }
    if (this.locale != other.locale) {
      return false
    }
    if (this.currency != other.currency) {
      return false
    }
    if (this.country != other.country) {
      return false
    }
    if (this.language != other.language) {
      return false
    }
    if (this.season != other.season) {
      return false
    }
    if (this.condition != other.condition) {
      return false
    }
    // Reached only when all 37 fields matched.
    return true
  }

  // Builds the text as label, value, label, value across all fields in declaration order, then a
  // closing parenthesis; each value goes in through its own toString. The labels are shared
  // companion fields, so the output depends on whatever resetLabels last assigned, and nothing is
  // printed before firstLabel.
  override fun toString(): String = StringBuilder()
  .append(firstLabel).append(first)
  .append(afterLabel).append(after)
  .append(lastLabel).append(last)
  .append(beforeLabel).append(before)
  .append(nameLabel).append(name)
  .append(skuLabel).append(sku)
  .append(brandLabel).append(brand)
  .append(categoryLabel).append(category)
  .append(priceMinLabel).append(priceMin)
  .append(priceMaxLabel).append(priceMax)
  .append(colorLabel).append(color)
  .append(sizeLabel).append(size)
  .append(materialLabel).append(material)
  .append(weightLabel).append(weight)
  .append(ratingLabel).append(rating)
  .append(inStockLabel).append(inStock)
  .append(onSaleLabel).append(onSale)
  .append(tagsLabel).append(tags)
  .append(regionLabel).append(region)
  .append(vendorLabel).append(vendor)
  .append(createdAfterLabel).append(createdAfter)
  .append(createdBeforeLabel).append(createdBefore)
  .append(updatedAfterLabel).append(updatedAfter)
  .append(updatedBeforeLabel).append(updatedBefore)
  .append(sortKeyLabel).append(sortKey)
  .append(sortOrderLabel).append(sortOrder)
  .append(minStockLabel).append(minStock)
  .append(maxStockLabel).append(maxStock)
  .append(discountLabel).append(discount)
  .append(warehouseLabel).append(warehouse)
  .append(channelLabel).append(channel)
  .append(localeLabel).append(locale)
  .append(currencyLabel).append(currency)
  .append(countryLabel).append(country)
  .append(languageLabel).append(language)
  .append(seasonLabel).append(season)
  .append(conditionLabel).append(condition)
  .append(')')
  .toString()

  // Shared by every instance: one copy of each name and label exists for the whole class, so any
  // reassignment is seen by all instances at once.
  companion object {
    // Each ParamName field is assigned in resetLabels alongside the labels; being lateinit,
    // reading one before that assignment would throw UninitializedPropertyAccessException.
    private lateinit var firstParamName: String
    private lateinit var afterParamName: String
    private lateinit var lastParamName: String
    private lateinit var beforeParamName: String
    private lateinit var nameParamName: String
    private lateinit var skuParamName: String
    private lateinit var brandParamName: String
    private lateinit var categoryParamName: String
    private lateinit var priceMinParamName: String
    private lateinit var priceMaxParamName: String
    private lateinit var colorParamName: String
    private lateinit var sizeParamName: String
    private lateinit var materialParamName: String
    private lateinit var weightParamName: String
    private lateinit var ratingParamName: String
    private lateinit var inStockParamName: String
    private lateinit var onSaleParamName: String
    private lateinit var tagsParamName: String
    private lateinit var regionParamName: String
    private lateinit var vendorParamName: String
    private lateinit var createdAfterParamName: String
    private lateinit var createdBeforeParamName: String
    private lateinit var updatedAfterParamName: String
    private lateinit var updatedBeforeParamName: String
    private lateinit var sortKeyParamName: String
    private lateinit var sortOrderParamName: String
    private lateinit var minStockParamName: String
    private lateinit var maxStockParamName: String
    private lateinit var discountParamName: String
    private lateinit var warehouseParamName: String
    private lateinit var channelParamName: String
    private lateinit var localeParamName: String
    private lateinit var currencyParamName: String
    private lateinit var countryParamName: String
    private lateinit var languageParamName: String
    private lateinit var seasonParamName: String
    private lateinit var conditionParamName: String
    // Label fields are read by toString, each one placed just before its matching field value.
    private lateinit var firstLabel: String
    private lateinit var afterLabel: String
    private lateinit var lastLabel: String
    private lateinit var beforeLabel: String
    private lateinit var nameLabel: String
    private lateinit var skuLabel: String
    private lateinit var brandLabel: String
    private lateinit var categoryLabel: String
    private lateinit var priceMinLabel: String
    private lateinit var priceMaxLabel: String
    private lateinit var colorLabel: String
    private lateinit var sizeLabel: String
    private lateinit var materialLabel: String
    private lateinit var weightLabel: String
    private lateinit var ratingLabel: String
    private lateinit var inStockLabel: String
    private lateinit var onSaleLabel: String
    private lateinit var tagsLabel: String
    private lateinit var regionLabel: String
    private lateinit var vendorLabel: String
    private lateinit var createdAfterLabel: String
    private lateinit var createdBeforeLabel: String
    private lateinit var updatedAfterLabel: String
    private lateinit var updatedBeforeLabel: String
    private lateinit var sortKeyLabel: String
    private lateinit var sortOrderLabel: String
    private lateinit var minStockLabel: String
    private lateinit var maxStockLabel: String
    private lateinit var discountLabel: String
    private lateinit var warehouseLabel: String
    private lateinit var channelLabel: String
    private lateinit var localeLabel: String
    private lateinit var currencyLabel: String
    private lateinit var countryLabel: String
    private lateinit var languageLabel: String
    private lateinit var seasonLabel: String
    private lateinit var conditionLabel: String

    // Runs when the class is first initialized, so every lateinit field here is assigned before
    // any instance exists to call toString.
    init {
      resetLabels(false)
    }

    // Assigns all 37 param names and all 37 labels, each from TextDecoder.decode. The assignments
    // are not in declaration order, but since every field is set before the method returns, the
    // order has no effect on callers. The method is public, so calling it later replaces the
    // labels used by every instance.
    fun resetLabels(reset: Boolean) {
      // With reset true the method first calls itself with false, which runs the full set of
      // assignments once, then falls through and runs them again; the nested call cannot recurse
      // further because it passes false.
      if (reset) {
        resetLabels(false)
      }

      // Each assignment stands alone; if TextDecoder.decode throws while the companion init is
      // running, class initialization fails and the class cannot be used afterwards.
      warehouseParamName = TextDecoder.decode("")
      channelLabel = TextDecoder.decode("")
      inStockLabel = TextDecoder.decode("")
      countryParamName = TextDecoder.decode("")
      categoryParamName = TextDecoder.decode("")
      tagsLabel = TextDecoder.decode("")
      skuParamName = TextDecoder.decode("")
      seasonLabel = TextDecoder.decode("")
      updatedBeforeLabel = TextDecoder.decode("")
      priceMinLabel = TextDecoder.decode("")
      onSaleLabel = TextDecoder.decode("")
      afterParamName = TextDecoder.decode("")
      lastLabel = TextDecoder.decode("")
      channelParamName = TextDecoder.decode("")
      sortOrderParamName = TextDecoder.decode("")
      maxStockParamName = TextDecoder.decode("")
      discountParamName = TextDecoder.decode("")
      tagsParamName = TextDecoder.decode("")
      createdBeforeParamName = TextDecoder.decode("")
      regionParamName = TextDecoder.decode("")
      materialParamName = TextDecoder.decode("")
      priceMinParamName = TextDecoder.decode("")
      colorParamName = TextDecoder.decode("")
      brandParamName = TextDecoder.decode("")
      currencyLabel = TextDecoder.decode("")
      beforeParamName = TextDecoder.decode("")
      categoryLabel = TextDecoder.decode("")
      createdAfterLabel = TextDecoder.decode("")
      sizeLabel = TextDecoder.decode("")
      sortKeyParamName = TextDecoder.decode("")
      sizeParamName = TextDecoder.decode("")
      nameLabel = TextDecoder.decode("")
      createdBeforeLabel = TextDecoder.decode("")
      onSaleParamName = TextDecoder.decode("")
      regionLabel = TextDecoder.decode("")
      updatedBeforeParamName = TextDecoder.decode("")
      afterLabel = TextDecoder.decode("")
      weightLabel = TextDecoder.decode("")
      conditionParamName = TextDecoder.decode("")
      localeLabel = TextDecoder.decode("")
      inStockParamName = TextDecoder.decode("")
      materialLabel = TextDecoder.decode("")
      vendorLabel = TextDecoder.decode("")
      sortKeyLabel = TextDecoder.decode("")
      priceMaxLabel = TextDecoder.decode("")
      createdAfterParamName = TextDecoder.decode("")
      localeParamName = TextDecoder.decode("")
      firstParamName = TextDecoder.decode("")
      updatedAfterParamName = TextDecoder.decode("")
      priceMaxParamName = TextDecoder.decode("")
      sortOrderLabel = TextDecoder.decode("")
      minStockLabel = TextDecoder.decode("")
      ratingParamName = TextDecoder.decode("")
      warehouseLabel = TextDecoder.decode("")
      seasonParamName = TextDecoder.decode("")
      languageParamName = TextDecoder.decode("")
      conditionLabel = TextDecoder.decode("")
      colorLabel = TextDecoder.decode("")
      brandLabel = TextDecoder.decode("")
      beforeLabel = TextDecoder.decode("")
      updatedAfterLabel = TextDecoder.decode("")
      ratingLabel = TextDecoder.decode("")
      weightParamName = TextDecoder.decode("")
      skuLabel = TextDecoder.decode("")
      lastParamName = TextDecoder.decode("")
      countryLabel = TextDecoder.decode("")
      nameParamName = TextDecoder.decode("")
      maxStockLabel = TextDecoder.decode("")
      languageLabel = TextDecoder.decode("")
      vendorParamName = TextDecoder.decode("")
      discountLabel = TextDecoder.decode("")
      minStockParamName = TextDecoder.decode("")
      currencyParamName = TextDecoder.decode("")
      // After this last assignment every lateinit field in the companion holds a value, so
      // toString can read all 37 labels.
      firstLabel = TextDecoder.decode("")
    }
  }
}

package util2

/** Brand of a payment card, read from the card provider's card type text. */
enum class CardType {
    Unknown,
    Mastercard,
    Visa,
    Amex,
}

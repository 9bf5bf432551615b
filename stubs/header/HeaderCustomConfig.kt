// Stand-in for the AppLog SDK's HeaderCustomConfig type, named only in the AppLog facade's signatures.
package header

interface HeaderCustomConfig

/*
 * Checks with hand-worked numbers how EstimacionConsumo sizes consumption and how Consumo averages
 * the seasons. The first test fills two months of an Instalacion's Consumo with uses, runs
 * dimensionar, and then compares the monthly and annual energy and the AC and DC load power. The
 * second test sets twelve monthly values directly and reads the four season means.
 */
package Modelo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * The consumption estimate and the season means that the report prints.
 */
class EstimacionConsumoTest {

    @Test
    void laEnergiaACPasaPorElInversorYElAnualEsElPeorMes() {
        Instalacion ins = new Instalacion();
        ins.get_inversor().set_rendimientoInversor(0.9f);
        UsoElectrodomestico ac = new UsoElectrodomestico(1, "Televisor", 100, 2, Cargas.AC);
        UsoElectrodomestico dc = new UsoElectrodomestico(2, "Radio", 15, 4, Cargas.DC);
        ins.get_consumo().get_electrodomesticos()[5].anadirUsoElectrodomestico(ac);
        ins.get_consumo().get_electrodomesticos()[5].anadirUsoElectrodomestico(dc);
        // The same DC use object goes into both month 5 and month 0, so the AC use is the only
        // difference between the two months.
        ins.get_consumo().get_electrodomesticos()[0].anadirUsoElectrodomestico(dc);
        new EstimacionConsumo(ins.get_consumo(), ins.get_bateria(), ins.get_inversor(), ins.get_conductores()).dimensionar();
        Consumo c = ins.get_consumo();
        // Both months are divided by this product of two 0.95 factors, which is 0.9025.
        float perdidas = 0.95f * 0.95f;
        // The AC part is first divided by the inverter efficiency of 0.9, giving 200 / 0.9 ≈
        // 222.2. Month 5 then expects (120 + 222.2) / 0.9025 ≈ 379.2.
        assertEquals((120 + 200 / 0.9f) / perdidas, c.get_consumoMedioDiario()[5], 0.01f);
        // Month 0 has only the DC use, so there is no inverter term: 120 / 0.9025 ≈ 133.0.
        assertEquals(120 / perdidas, c.get_consumoMedioDiario()[0], 0.01f);
        // The annual figure must equal the larger month rather than an average over the year.
        assertEquals(c.get_consumoMedioDiario()[5], c.get_consumoMedioDiarioAnual());
        assertEquals(100f, c.get_potenciaCargasACAnual());
        assertEquals(30f, c.get_potenciaCargasDCAnual());
    }

    @Test
    void cadaEstacionEsLaMediaDeSusMeses() {
        Consumo c = new Consumo();
        float[] meses = {1, 2, 30, 40, 50, 600, 700, 800, 9000, 10000, 11000, 12};
        c.set_consumoMedioDiario(meses);
        // Winter wraps around the year: December, January and February are indexes 11, 0 and 1, so
        // (12 + 1 + 2) / 3 = 5. Spring is indexes 2 to 4, giving (30 + 40 + 50) / 3 = 40. Summer
        // and autumn follow the same pattern, giving 700 and 10000.
        assertEquals((12 + 1 + 2) / 3f, c.get_consumoMedioDiarioInvierno(), 0.001f);
        assertEquals(40f, c.get_consumoMedioDiarioPrimavera(), 0.001f);
        assertEquals(700f, c.get_consumoMedioDiarioVerano(), 0.001f);
        assertEquals(10000f, c.get_consumoMedioDiarioOtono(), 0.001f);
    }
}
